// Stand-in for a Minecraft server: loads the plugin that plugin.yml names, then runs console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the server software implements; here it is a class that
 * reads plugin.yml and enables the plugin itself.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new TreeMap<>();
	private final Map<String, Map<String, String>> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands.putAll((Map<String, Map<String, String>>) yml.get("commands"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.load(new PluginDescriptionFile((String) yml.get("name")), this);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's getPlayer gives null for a name with no online player; this creates the player on
	 * first use.
	 */
	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	// Runs one console line, as the README tells.
	public void run(String line) throws Exception {
		String[] said = line.split(": /", 2);
		String[] words = line.split(" ");
		if (said.length == 2)
			command(player(said[0]), said[1]);
		else if (words[0].equals("join"))
			pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
		else if (words[0].equals("op"))
			player(words[1]).setOp(true);
		else if (words[0].equals("give"))
			player(words[1]).getInventory().give(new ItemStack(Material.valueOf(words[2])));
		else
			command(new CommandSender("CONSOLE"), line);
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Map<String, String> command = commands.get(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command: " + words[0]);
		else if (!((CommandExecutor) plugin).onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
	}
}
