// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
	private final Location location;
	private final EntityType entityType;

	public CreatureSpawnEvent(Location location, EntityType entityType) {
		this.location = location;
		this.entityType = entityType;
	}

	public Location getLocation() {
		return location;
	}

	public EntityType getEntityType() {
		return entityType;
	}
}
