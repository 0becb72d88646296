// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.*;
import lombok.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

@Getter @AllArgsConstructor
public class PlayerDeathEvent {
	private final Player entity;
	private final List<ItemStack> drops;
	/**
	 * Boxed here; Bukkit's getKeepInventory returns a primitive boolean.
	 */
	private final Boolean keepInventory;
}
