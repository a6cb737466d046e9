// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.event;

/**
 * Every event here can be cancelled; the server prints whether it was.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
