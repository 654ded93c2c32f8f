// Stand-in for the Bukkit API: a plugin, handed its description and server.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile description;
	private Server server;

	public void load(PluginDescriptionFile description, Server server) {
		this.description = description;
		this.server = server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}
}
