// Bukkit API stand-in.
package org.bukkit.event.inventory;

import lombok.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

@Getter @AllArgsConstructor
public class InventoryCloseEvent {
	private final Player player;
	/**
	 * Given directly; Bukkit derives it from an InventoryView.
	 */
	private final Inventory inventory;
}
