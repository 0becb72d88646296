/*
 * Turns a dead player's inventory into a chest at the death spot, named after them, and then
 * guards and clears that chest. On death, the inventory contents and slot indices 100 to 103 are
 * gathered. Up to 27 items go into one chest, and 28 or more go into a chest pair built one block
 * toward negative Z. The normal drops are then cleared. The chest's custom name, the player's name
 * plus "'s Death Chest", is the only state the handlers share. The interact and break handlers
 * read the owner from that name and, when the ChestStrangerProof flag is on, refuse everyone else.
 * A break by the owner, or closing an emptied chest, removes the chest blocks.
 */
package me.solvorio.saveitems;

import java.util.ArrayList;

import me.solvorio.saveitems.Files.Config;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Chest.Type;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Created in onEnable, after listener registration; the open and break handlers read the
	 * ChestStrangerProof flag through its getconfig().
	 */
	public Config data;

	@Override
	public void onEnable() {
		// Registers this class's @EventHandler methods so the death and chest events reach it.
		this.getServer().getPluginManager().registerEvents(this, this);
		data = new Config(this);
	}

	@Override
	public void onDisable() {

	}

	/**
	 * Handles only reloadsyi with no arguments; extra arguments just print usage, and false for
	 * any other label lets the server show that command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("reloadsyi")) {
			if (args.length > 0) {
				sender.sendMessage(ChatColor.GREEN + "Use: /reloadsyi");
				return true;
			}
			// Reloads the plugin config from disk and writes it back; saveDefaultConfig writes the
			// bundled default only when no file exists yet.
			reloadConfig();
			saveConfig();
			saveDefaultConfig();
			sender.sendMessage(ChatColor.GREEN + "Reloaded");
			return true;
		}

		return false;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		ArrayList<ItemStack> items = new ArrayList<>();
		Player player = event.getEntity();

		// With keepInventory on, nothing is collected, so no items are copied into a chest.
		if (!event.getKeepInventory()) {
			for (ItemStack item : player.getInventory().getContents()) {
				if (item != null) {
					items.add(item);
				}
			}
			for (int i = 100; i <= 103; i++) {
				if (player.getInventory().getItem(i) != null) {
					items.add(player.getInventory().getItem(i));
				}
			}
			// For example, 20 items fit one 27-slot chest and 30 items need a pair. With 0 items
			// no chest is placed, but drops are still cleared and the message is still sent.
			if (items.size() < 28 && items.size() > 0) {
				player.getLocation().getBlock().setType(Material.CHEST);
				final Chest chest = (Chest) player.getLocation().getBlock().getState();
				chest.setCustomName(player.getName() + "'s Death Chest");
				chest.update();
				chest.getInventory().setContents(items.toArray(new ItemStack[items.size()]));
			} else if (items.size() >= 28) {
				Block chest1 = player.getLocation().getBlock();
				// Both blocks face EAST. The death-spot block is typed RIGHT and the one at
				// negative Z is typed LEFT, so the two form one double chest.
				Block chest2 = player.getLocation().add(0, 0, -1).getBlock();
				//double chests
				chest1.setType(Material.CHEST);
				chest2.setType(Material.CHEST);

				BlockData data = chest1.getBlockData();
				((Directional) data).setFacing(BlockFace.EAST);
				// Facing is applied first, then the same data object gets its chest type and is
				// applied again.
				chest1.setBlockData(data);
				org.bukkit.block.data.type.Chest chestData = (org.bukkit.block.data.type.Chest) data;
				chestData.setType(Type.RIGHT);
				chest1.setBlockData(chestData);

				BlockData data2 = chest2.getBlockData();
				((Directional) data2).setFacing(BlockFace.EAST);
				chest2.setBlockData(data2);
				org.bukkit.block.data.type.Chest chestData2 = (org.bukkit.block.data.type.Chest) data2;
				chestData2.setType(Type.LEFT);
				chest2.setBlockData(chestData2);

				int i = 0;

				for (ItemStack drop : items) {

					// Items go in only through the first block's state. Both names are pushed with
					// update() once the counter reaches items.size(), which happens on the last
					// item.
					Chest bChest1 = (Chest) chest1.getLocation().getBlock().getState();
					Chest bChest2 = (Chest) chest2.getLocation().getBlock().getState();

					bChest1.setCustomName(player.getName() + "'s Death Chest");
					bChest2.setCustomName(player.getName() + "'s Death Chest");

					bChest1.getInventory().addItem(drop);
					i++;

					if (i == items.size()) {
						bChest1.update();
						bChest2.update();
						bChest1.getInventory().addItem(drop);
					}

				}
			}
			// Clearing the drops keeps the same items from also landing on the ground.
			event.getDrops().clear();
			// The int cast truncates toward zero, so -3.7 is reported as -3.
			int x = (int) player.getLocation().getX();
			int y = (int) player.getLocation().getY();
			int z = (int) player.getLocation().getZ();
			player.sendMessage(ChatColor.BLUE + "You died at " + x + " " + y + " " + z + "!");
		}
	}

	@EventHandler
	public void chestOpen(PlayerInteractEvent event) {
		if (data.getconfig().getBoolean("ChestStrangerProof")) {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (event.getClickedBlock().getType() == Material.CHEST) {
					Player player = event.getPlayer();
					Chest chest = (Chest) event.getPlayer().getTargetBlock(null, 100).getState();
					String cName = chest.getCustomName();
					if (cName != null && cName.contains("'s Death Chest")) {
						// The owner is everything before the first apostrophe, so "Sam's Death
						// Chest" gives "Sam".
						int i = cName.indexOf("'");
						String name = cName.substring(0, i);
						// getPlayerExact returns null for an offline name, so while the owner is
						// offline every opener is refused.
						if (player.getServer().getPlayerExact(name) != player) {
							event.setCancelled(true);
							player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Sorry! This isn't your death chest!");
						}
					}
				}
			}
		}

	}

	@EventHandler
	public void chestBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if (data.getconfig().getBoolean("ChestStrangerProof")) {
			if (event.getBlock().getType() == Material.CHEST) {
				Chest chest = (Chest) event.getBlock().getState();
				String cName = chest.getCustomName();
				if (cName != null && cName.contains("'s Death Chest")) {
					int i = cName.indexOf("'");
					String name = cName.substring(0, i);
					if (player.getServer().getPlayerExact(name) != player) {
						event.setCancelled(true);
						player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Sorry! This isn't your death chest!");
					} else {
						ArrayList<ItemStack> items = new ArrayList<>();
						InventoryHolder invH = (InventoryHolder) event.getBlock().getState();
						// The inventory size tells a single chest (27) from a double chest (54).
						if (invH.getInventory().getSize() == 27) {
							for (int j = 0; j < 27; j++) {
								if (chest.getInventory().getItem(j) != null) {
									items.add(chest.getInventory().getItem(j));
								}
							}
							Location loc = chest.getLocation();
							for (ItemStack drop : items) {
								chest.getWorld().dropItemNaturally(loc, drop);
							}
							chest.getInventory().clear();
							// The break is cancelled and the block is set to air by hand after the
							// contents are dropped, so no chest item drops.
							event.setCancelled(true);
							event.getBlock().setType(Material.AIR);
						} else if (invH.getInventory().getSize() == 54) {
							for (int j = 0; j < 54; j++) {
								if (chest.getInventory().getItem(j) != null) {
									items.add(chest.getInventory().getItem(j));
								}
							}
							Location loc = chest.getLocation();
							for (ItemStack drop : items) {
								chest.getWorld().dropItemNaturally(loc, drop);
							}
							chest.getInventory().clear();
							event.setCancelled(true);
							event.getBlock().setType(Material.AIR, false);
							int x = (int) loc.getX();
							int y = (int) loc.getY();
							// The partner lies one block away along Z. As placed in onDeath, a
							// LEFT half's partner is at +Z and a RIGHT half's partner is at -Z.
							int z  = (int) loc.getZ() - 1;
							int z2 = (int) loc.getZ() + 1;

							Block rightSide = player.getWorld().getBlockAt(x, y, z2);
							Block leftSide = player.getWorld().getBlockAt(x, y, z);

							// The block data comes from the state taken before the block became
							// air, so the half type is still readable.
							if (((org.bukkit.block.data.type.Chest) chest.getBlockData()).getType() == Type.LEFT) {
								rightSide.setType(Material.AIR, false);
							} else {
								leftSide.setType(Material.AIR, false);
							}
						}

					}
				}
			}
		}

	}

	@EventHandler
	public void chestExit(InventoryCloseEvent event) {
		// The inventory's own location is used to fetch the chest state, so the name check works
		// on whichever half was opened.
		if (event.getInventory().getHolder() instanceof Chest) {
			Chest chest = (Chest) event.getInventory().getLocation().getBlock().getState();
			String cName = chest.getCustomName();
			if (cName != null && cName.contains("'s Death Chest")) {
				Player player = (Player) event.getPlayer();
				Location loc = chest.getLocation();
				// The chest is removed only once it is empty; a chest with items left stays until
				// a later close or break.
				if (chest.getInventory().isEmpty()) {
					chest.getBlock().setType(Material.AIR, false);
					if (chest.getInventory().getSize() == 54) {
						int x = (int) loc.getX();
						int y = (int) loc.getY();
						int z  = (int) loc.getZ() - 1;
						int z2 = (int) loc.getZ() + 1;

						Block rightSide = player.getWorld().getBlockAt(x, y, z2);
						Block leftSide = player.getWorld().getBlockAt(x, y, z);

						if (((org.bukkit.block.data.type.Chest) chest.getBlockData()).getType() == Type.LEFT) {
							rightSide.setType(Material.AIR, false);
						} else {
							leftSide.setType(Material.AIR, false);
						}
					}
				}
			}
		}
	}
}
