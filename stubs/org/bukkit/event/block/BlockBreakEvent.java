// Bukkit API stand-in.
package org.bukkit.event.block;

import lombok.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;

@Getter @RequiredArgsConstructor
public class BlockBreakEvent {
	private final Block block;
	private final Player player;
	@Setter private boolean cancelled;
}
