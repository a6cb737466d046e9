// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit;

public enum Material {
	SNOW_BALL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
