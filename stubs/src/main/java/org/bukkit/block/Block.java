// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
