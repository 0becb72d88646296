/*
 * Construction writes the default config file if missing; getconfig then returns the plugin's
 * currently loaded configuration.
 */
package me.solvorio.saveitems.Files;

import me.solvorio.saveitems.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {

	private Main plugin;

	public Config(Main plugin) {
		this.plugin = plugin;
		plugin.saveDefaultConfig();
	}

	public FileConfiguration getconfig() {
		return plugin.getConfig();
	}
}
