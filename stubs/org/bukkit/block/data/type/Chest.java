// Bukkit API stand-in.
package org.bukkit.block.data.type;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.block.data.*;

@Setter
public class Chest implements Directional {
	/**
	 * Bukkit's Directional also offers getFacing, but this stub has no getter.
	 */
	private BlockFace facing;
	@Getter private Type type = Type.SINGLE;

	public enum Type { SINGLE, LEFT, RIGHT }
}
