// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private String displayName;
	private DisplaySlot displaySlot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	public Objective(String name) {
		this.displayName = name;
	}

	public DisplaySlot getDisplaySlot() {return displaySlot;}
	public void setDisplaySlot(DisplaySlot displaySlot) {this.displaySlot = displaySlot;}
	public void setDisplayName(String displayName) {this.displayName = displayName;}

	/**
	 * The score of that entry, made at 0 on first use.
	 */
	public Score getScore(String entry) {
		if (!scores.containsKey(entry)) scores.put(entry, new Score());
		return scores.get(entry);
	}

	@Override
	public String toString() {
		return displayName + " " + scores;
	}
}
