// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

@Getter @RequiredArgsConstructor
public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Location location;
	private final Inventory inventory = new Inventory(new ItemStack[41], null);
	private final List<String> messages = new ArrayList<>();
	@Setter private Block targetBlock;

	public World getWorld() { return location.getWorld(); }
	/**
	 * Ignores both arguments and returns the block set by setTargetBlock, not a line-of-sight
	 * trace.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) { return targetBlock; }
	public void sendMessage(String message) { messages.add(message); }
}
