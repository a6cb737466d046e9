// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Logger logger;

	/**
	 * Called by the server that loads the plug-in, before onEnable.
	 */
	public final void init(Server server, File dataFolder, Logger logger) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public Server getServer() {return server;}
	public File getDataFolder() {return dataFolder;}
	public Logger getLogger() {return logger;}

	public void onEnable() {}
	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
