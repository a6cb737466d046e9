// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.scoreboard;

public class Score {
	private int score;

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public String toString() {
		return String.valueOf(score);
	}
}
