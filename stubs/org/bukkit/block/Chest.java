// Bukkit API stand-in.
package org.bukkit.block;

import lombok.*;
import org.bukkit.*;
import org.bukkit.inventory.*;

@AllArgsConstructor
public class Chest implements InventoryHolder {
	@Getter private final Block block;
	@Getter @Setter private String customName;
	private final ItemStack[] slots, saved;
	@Getter private final org.bukkit.block.data.BlockData blockData;

	public Inventory getInventory() { return new Inventory(slots, this); }

	/**
	 * Returns void; Bukkit's update returns whether it succeeded.
	 */
	public void update() {
		block.name = customName;
		System.arraycopy(saved, 0, slots, 0, saved.length);
	}

	public Location getLocation() { return block.getLocation(); }
	public World getWorld() { return block.getWorld(); }
}
