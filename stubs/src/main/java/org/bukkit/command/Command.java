// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command of a plug-in's plugin.yml, handed to that plug-in's onCommand.
 */
public class Command {
	private final String name;
	private final String usage;
	private final JavaPlugin plugin;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sends the usage, where there is one, when onCommand returns false.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		try {
			if (!plugin.onCommand(sender, this, label, args) && usage != null) sender.sendMessage(usage);
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			plugin.getLogger().log(Level.SEVERE, "exception executing command '" + label + "': " + e);
		}
	}
}
