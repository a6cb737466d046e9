// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}
}
