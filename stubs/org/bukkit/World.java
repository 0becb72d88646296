// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import lombok.*;
import org.bukkit.block.*;
import org.bukkit.inventory.*;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	@Getter private final List<ItemStack> dropped = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z)); }
	/**
	 * Records the stack only; Bukkit spawns a dropped item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) { dropped.add(item); }
}
