// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.entity;

public class Snowball implements Entity {
	private final Entity shooter;

	public Snowball(Entity shooter) {
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
