// Bukkit API stand-in.
package org.bukkit.block.data;

import org.bukkit.block.*;

public interface Directional extends BlockData {
	/**
	 * Lacks Bukkit's getFacing and getFaces.
	 */
	void setFacing(BlockFace facing);
}
