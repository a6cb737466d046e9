/*
 * Captures a player's inventory, armour and location when built so that restorPlayer can put them
 * back later; Plugin builds one as a player enters a match and restores it when they quit or are
 * moved out.
 */
package Dusted.Ham.SnowballFight;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerData {
	
	private Player player;
	private ItemStack[] inventory;
	private ItemStack[] armour;
	private Location location;
	
	/**
	 * Build this before the match changes the player's inventory or position, because it records
	 * their state at this moment.
	 */
	public PlayerData(Player player){
		this.player = player;
		this.inventory =this.player.getInventory().getContents();
		this.armour = this.player.getInventory().getArmorContents();
		this.location = this.player.getLocation();
	}
	
	public void restorPlayer(){
		//clears inventory, sets player's saved inventory, armour and location
		this.player.getInventory().clear();
		this.player.getInventory().setContents(inventory);
		this.player.getInventory().setArmorContents(armour);
		this.player.teleport(location);
	}
	
	public Player getPlayer(){
		return this.player;
	}

}
