// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.command;

import java.io.PrintStream;

import org.bukkit.ChatColor;

/**
 * Prints each message it receives as "[NAME] text", colour codes stripped.
 */
public class CommandSender {
	private final String name;
	private final PrintStream out;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
