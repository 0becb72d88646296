// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	BLUE, GREEN, RED, BOLD;

	public String toString() { return "\u00a7" + "9acl".charAt(ordinal()); }
}
