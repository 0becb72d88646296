/*
 * Exercises the plugin's death chests on a stub server. Before each test the plugin is loaded into
 * a temporary plugins folder and two players stand at block. Tests then fire events through
 * Server.callEvent and check blocks, drops and messages. The block and half fields are the world's
 * own cached Block objects, so the plugin's changes show up in them.
 */
package me.solvorio.saveitems;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.*;

public class MainTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server = new Server();
	World world = server.getWorld();
	/**
	 * half, at z = 0, is where a second chest half is expected when 28 items drop.
	 */
	Block block = world.getBlockAt(1, 64, 1), half = world.getBlockAt(1, 64, 0);
	Player steve, alex;

	@Before
	public void enable() {
		server.load(plugins.getRoot());
		steve = server.addPlayer("Steve", block.getLocation());
		alex = server.addPlayer("Alex", block.getLocation());
	}

	void die(int items) {
		// Copied into an ArrayList because nCopies is immutable, and the assertion below expects a
		// handler to empty the drop list.
		List<ItemStack> drops = new ArrayList<>(Collections.nCopies(items, new ItemStack()));
		steve.getInventory().setContents(drops.toArray(new ItemStack[0]));
		assertTrue(server.callEvent(new PlayerDeathEvent(steve, drops, false)).getDrops().isEmpty());
	}

	boolean opens(Player player) {
		// The stub's getTargetBlock returns this field, so a getTargetBlock call sees the chest as
		// targeted.
		player.setTargetBlock(block);
		return !server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block)).isCancelled();
	}

	boolean breaks(Player player) { return !server.callEvent(new BlockBreakEvent(block, player)).isCancelled(); }

	void assertGone() { assertEquals(List.of(Material.AIR, Material.AIR), List.of(block.getType(), half.getType())); }

	@Test
	public void deathChestHoldsTheItems() {
		die(27);
		assertEquals("Steve's Death Chest", block.getState().getCustomName());
		// Slot 26 is the last of a single chest's 27, so all 27 items fit.
		assertNotNull(block.getState().getInventory().getItem(26));
		assertEquals(List.of(ChatColor.BLUE + "You died at 1 64 1!"), steve.getMessages());
		server.callEvent(new PlayerDeathEvent(alex, List.of(), true));
		assertEquals(List.of(), alex.getMessages());
	}

	@Test
	public void doubleChestIsTheOwnersUntilEmptied() {
		die(28);
		assertEquals("Steve's Death Chest", half.getState().getCustomName());
		assertFalse(opens(alex));
		assertTrue(opens(steve));
		assertFalse(breaks(alex));
		// Alex's second message, read after both refused actions.
		assertEquals(ChatColor.RED + "" + ChatColor.BOLD + "Sorry! This isn't your death chest!", alex.getMessages().get(1));
		world.getBlockAt(1, 64, 2).setType(Material.CHEST);
		breaks(steve);
		// All 28 items from both halves end up in the world's dropped list.
		assertEquals(28, world.getDropped().size());
		assertGone();
		die(28);
		// The stub wraps the chest's live slots, so clearing this inventory empties the block
		// itself.
		var inventory = block.getState().getInventory();
		inventory.clear();
		server.callEvent(new InventoryCloseEvent(steve, inventory));
		assertGone();
	}

	@Test
	public void reloadRereadsConfig() throws Exception {
		die(1);
		// Switches ChestStrangerProof off in the data-folder file; the assertions show it takes
		// effect only after the plain reloadsyi.
		Files.writeString(Path.of(plugins.getRoot() + "/SaveItems/config.yml"), "ChestStrangerProof: false");
		server.dispatchCommand(alex, "reloadsyi x");
		assertFalse(opens(alex));
		server.dispatchCommand(alex, "reloadsyi");
		assertTrue(opens(alex));
		assertTrue(breaks(alex));
		assertEquals(ChatColor.GREEN + "Reloaded", alex.getMessages().get(2));
	}
}
