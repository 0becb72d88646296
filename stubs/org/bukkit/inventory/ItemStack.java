// Bukkit API stand-in.
package org.bukkit.inventory;

import lombok.*;
import org.bukkit.*;

@AllArgsConstructor
public class ItemStack {
	private final Material type;
	private final int amount;
}
