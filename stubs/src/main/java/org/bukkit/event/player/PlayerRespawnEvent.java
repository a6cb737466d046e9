// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	public PlayerRespawnEvent(Player player) {
		super(player);
	}
}
