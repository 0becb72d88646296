// Bukkit API stand-in.
package org.bukkit;

import lombok.*;
import org.bukkit.block.*;

@Getter @AllArgsConstructor
public class Location {
	private final World world;
	private final double x, y, z;

	/**
	 * Returns a copy; Bukkit's add changes this location and returns it.
	 */
	public Location add(double x, double y, double z) { return new Location(world, this.x + x, this.y + y, this.z + z); }
	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
