// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit;

public enum ChatColor {
	RED('c'), BLUE('9'), GREEN('a'), DARK_RED('4'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
