// Minecraft server stand-in.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import lombok.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Server {
	@Getter private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	@SneakyThrows
	public void load(File pluginsFolder) {
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.setServer(this);
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	/**
	 * The plugin argument is ignored, while Bukkit ties handlers to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	@SneakyThrows
	public <T> T callEvent(T event) {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
		return event;
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0]))
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player addPlayer(String name, Location location) { return players.computeIfAbsent(name, key -> new Player(this, key, location)); }
	public Player getPlayerExact(String name) { return players.get(name); }

	public static void main(String[] args) {
		Server server = new Server();
		server.load(new File("plugins"));
		for (Scanner console = new Scanner(System.in); console.hasNextLine();)
			server.dispatchCommand(System.out::println, console.nextLine());
	}
}
