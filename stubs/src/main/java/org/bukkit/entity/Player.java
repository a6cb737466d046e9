// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Holds a player's position, inventory, stats and per-plugin metadata in fields.
 */
public class Player extends CommandSender implements Entity {
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	/**
	 * Keyed by metadata key, then by the plug-in that set it.
	 */
	private final Map<String, Map<JavaPlugin, FixedMetadataValue>> metadata = new HashMap<>();
	private Scoreboard scoreboard;
	private float walkSpeed = 0.2f;
	private double health = 20;
	private int foodLevel = 20;

	public Player(String name, Location location, PrintStream out) {
		super(name, out);
		this.location = location;
	}

	public Location getLocation() {return location;}
	public void teleport(Location location) {this.location = location;}
	public PlayerInventory getInventory() {return inventory;}
	public Scoreboard getScoreboard() {return scoreboard;}
	public void setScoreboard(Scoreboard scoreboard) {this.scoreboard = scoreboard;}
	public float getWalkSpeed() {return walkSpeed;}
	/**
	 * Takes any speed, unlike Bukkit, which throws outside -1 to 1.
	 */
	public void setWalkSpeed(float walkSpeed) {this.walkSpeed = walkSpeed;}
	public double getHealth() {return health;}
	/**
	 * Takes any health, unlike Bukkit, which throws outside 0 to maximum.
	 */
	public void setHealth(double health) {this.health = health;}
	public int getFoodLevel() {return foodLevel;}
	public void setFoodLevel(int foodLevel) {this.foodLevel = foodLevel;}

	public void setMetadata(String key, FixedMetadataValue value) {
		if (!metadata.containsKey(key)) metadata.put(key, new HashMap<JavaPlugin, FixedMetadataValue>());
		metadata.get(key).put(value.getOwningPlugin(), value);
	}

	public List<FixedMetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? new ArrayList<>(metadata.get(key).values()) : new ArrayList<FixedMetadataValue>();
	}

	public void removeMetadata(String key, JavaPlugin plugin) {
		if (metadata.containsKey(key)) metadata.get(key).remove(plugin);
	}
}
