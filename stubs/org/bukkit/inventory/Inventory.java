// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.block.*;

@AllArgsConstructor
public class Inventory {
	private final ItemStack[] slots;
	@Getter private final InventoryHolder holder;

	public int getSize() { return slots.length; }
	public ItemStack[] getContents() { return slots.clone(); }
	public ItemStack getItem(int slot) { return slot < slots.length ? slots[slot] : null; }
	public void setContents(ItemStack[] items) { clear(); System.arraycopy(items, 0, slots, 0, items.length); }
	/**
	 * Takes the first null slot with no stacking; a full inventory throws, where Bukkit returns
	 * the leftovers.
	 */
	public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }
	public boolean isEmpty() { return Arrays.stream(slots).allMatch(Objects::isNull); }
	public void clear() { Arrays.fill(slots, null); }
	public Location getLocation() { return ((Chest) holder).getLocation(); }
}
