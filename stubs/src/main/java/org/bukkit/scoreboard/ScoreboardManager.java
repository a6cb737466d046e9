// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
