// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN, PIG_ZOMBIE, GHAST, BLAZE, SILVERFISH, GUARDIAN, SLIME, WITCH
}
