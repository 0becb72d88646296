// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.*;

@Setter
public class JavaPlugin {
	@Getter private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	private File file() { return new File(dataFolder, "config.yml"); }

	/**
	 * Unlike Bukkit, an existing config.yml is loaded without the bundled defaults.
	 */
	@SneakyThrows
	public void reloadConfig() { config = new FileConfiguration(new Yaml().load(file().exists() ? new FileInputStream(file()) : getClass().getResourceAsStream("/config.yml"))); }

	@SneakyThrows
	public void saveConfig() {
		dataFolder.mkdirs();
		Files.writeString(file().toPath(), new Yaml().dump(getConfig().getValues()));
	}

	/**
	 * Bukkit copies the bundled file unchanged; this stub re-dumps loaded values.
	 */
	public void saveDefaultConfig() { if (!file().exists()) saveConfig(); }
}
