// Bukkit API stand-in.
package org.bukkit.block;

import lombok.*;
import org.bukkit.*;
import org.bukkit.block.data.*;
import org.bukkit.block.data.type.Chest.*;
import org.bukkit.inventory.*;

@RequiredArgsConstructor
public class Block {
	@Getter private final World world;
	private final int x, y, z;
	@Getter private Material type = Material.AIR;
	private BlockData data;
	String name;
	ItemStack[] slots;

	public void setType(Material type) { setType(type, true); }

	/**
	 * applyPhysics is ignored, and any material, AIR included, gets chest block data and an empty
	 * 27-slot inventory, unlike Bukkit, where only a chest has these.
	 */
	public void setType(Material type, boolean applyPhysics) {
		this.type = type;
		name = null;
		slots = new ItemStack[27];
		data = new org.bukkit.block.data.type.Chest();
	}

	public BlockData getBlockData() { return data; }

	public void setBlockData(BlockData blockData) {
		data = blockData;
		Type type = ((org.bukkit.block.data.type.Chest) data).getType();
		Block other = world.getBlockAt(x, y, type == Type.LEFT ? z + 1 : z - 1);
		if (other.type == Material.CHEST && type != Type.SINGLE) slots = other.slots = new ItemStack[54];
	}

	public Chest getState() { return new Chest(this, name, slots, slots.clone(), data); }
	public Location getLocation() { return new Location(world, x, y, z); }
}
