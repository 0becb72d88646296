// Bukkit API stand-in.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;

@Getter @RequiredArgsConstructor
public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private final Block clickedBlock;
	/**
	 * Plain flag; Bukkit ties it to the block-use result.
	 */
	@Setter private boolean cancelled;
}
