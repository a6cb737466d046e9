// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, y, z;
	private final float yaw;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	/**
	 * Pitch is not kept.
	 */
	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}

	public World getWorld() {return world;}
	public double getX() {return x;}
	public double getY() {return y;}
	public double getZ() {return z;}
	public float getYaw() {return yaw;}
	public int getBlockX() {return (int)Math.floor(x);}
	public int getBlockY() {return (int)Math.floor(y);}

	@Override
	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
