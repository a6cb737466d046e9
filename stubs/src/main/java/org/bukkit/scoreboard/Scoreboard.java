// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	/**
	 * The objective shown in that slot, or null.
	 */
	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) return objective;
		}
		return null;
	}
}
