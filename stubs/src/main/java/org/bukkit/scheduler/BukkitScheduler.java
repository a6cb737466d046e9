// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final PrintStream out;
	private long tick;

	public BukkitScheduler(PrintStream out) {
		this.out = out;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	/**
	 * Lets that many ticks pass, running each task once its tick has come.
	 */
	public void passTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			++tick;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) > tick) continue;
				tasks.remove(task);
				try {
					task.run();
				} catch (RuntimeException e) {
					out.println("task " + task.getClass().getSimpleName() + " threw " + e);
				}
			}
		}
	}
}
