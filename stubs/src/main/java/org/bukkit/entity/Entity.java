// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.entity;

public interface Entity {
}
