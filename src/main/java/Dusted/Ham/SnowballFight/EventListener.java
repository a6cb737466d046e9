package Dusted.Ham.SnowballFight;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Routes Bukkit events to the plugin and its arenas. A player counts as in a game only while their
 * name is a key in plugin.playersData.
 */
public class EventListener implements Listener{
	
	Plugin plugin;
	Logger logger;
	
	public EventListener(Plugin plugin) {
		this.plugin = plugin;
		this.logger = this.plugin.getLogger();
	}
	
	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent event) {
		// getArenas returns a fresh list, so an arena handler can add or remove arenas without
		// disturbing this loop. Overlapping arenas each receive the event.
		List<Arena> arenas = plugin.getArenas();
		//for each arena, check if the player's block break falls within arena bounds
		for(Arena arena : arenas){
			if(arena.locationInBounds(event.getBlock().getLocation())){
				//call onPlayerBreakBlockEvent with event as parameter to let arena handle what to do 
				arena.onPlayerBreakBlockEvent(event);
			}
		}
	}

	@EventHandler
	public void onBlockPlaceEvent(BlockPlaceEvent event) {
		List<Arena> arenas = plugin.getArenas();
		//for each arena, check if the player's block place falls within arena bounds
		for(Arena arena : arenas){
			if(arena.locationInBounds(event.getBlock().getLocation())){
				//call onPlayerPlaceBlockEvent with event as parameter to let arena handle what to do 
				arena.onPlayerPlaceBlockEvent(event);
			}
		}
	}
	
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event){
		Player player = event.getPlayer();
		//changes the players walk speed when they sneak/crouch
		if(plugin.playersData.containsKey(player.getName()) && event.isSneaking()){
			// Only players in a game move faster while sneaking. Every other sneak toggle,
			// including standing up, sets 0.2, the server's default walk speed.
			player.setWalkSpeed(0.7f);
		}
		else{
			player.setWalkSpeed(0.2f);
		}
		return;
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event){
		Player player = event.getPlayer();
		//request to quit, check whether they are in anything and
		//if so remove them from wherever they are referenced
		//restore their stored data snapshot
		this.plugin.onQuitRequest(player);
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		// Drops and levels are changed only for players registered in a game.
		if(plugin.checkPlayerInGame(event.getEntity())){
			//clear what the player drops on death 
			event.getDrops().clear();
			//retain the player's level on death
			event.setKeepLevel(true);
		}
		
	}
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event){
		//if the player is inside the arena they may only drop snowballs
		if(plugin.checkPlayerInGame(event.getPlayer())){
			// Cancelling the drop leaves the item in the player's inventory.
			if(event.getItemDrop().getItemStack().getType() != Material.SNOW_BALL){
				event.setCancelled(true);
				event.getPlayer().sendMessage("You may only drop snowballs whilst playing Snowball Fight");
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event){
		if(plugin.checkPlayerInGame(event.getPlayer())){
			//finds arena player is fighting in
			//and respawns them in its spawn points set by red or blue team
			//depending on what team they are
			//does this after a short delay
			int timeInTicks = 10;
			// The teleport waits 10 ticks (half a second at 20 ticks per second), so it runs after
			// the server has placed the player at the event's respawn location.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new delayedPlayerRespawn(event), timeInTicks);
		}
	}
	
	/**
	 * Runs later on the main thread. By then the player must still carry "sbf_arena" metadata; an
	 * empty metadata list makes get(0) throw.
	 */
	class delayedPlayerRespawn implements Runnable{
		
		public PlayerRespawnEvent event;
		
		public delayedPlayerRespawn(PlayerRespawnEvent event){
			this.event = event;
		}

		@Override
		public void run() {
			Player player = event.getPlayer();
			FixedMetadataValue playerMeta = (FixedMetadataValue)player.getMetadata("sbf_arena").get(0);
			// The metadata value is the Arena object itself.
			Arena arena = (Arena)playerMeta.value();
			arena.respawnPlayer(player, arena.isPlayerRedTeam(player));
		}
	}
	
	/**
	 * Only these types are blocked. Any type not listed can still spawn inside an arena.
	 */
	static EntityType[] disallowedMobs = {EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER, EntityType.ENDERMAN,
		EntityType.PIG_ZOMBIE, EntityType.GHAST, EntityType.BLAZE, EntityType.SILVERFISH, EntityType.GUARDIAN, EntityType.SLIME, EntityType.WITCH};
	
	@EventHandler
	public void creatureSpawnEvent(CreatureSpawnEvent event){
		//stops mob spawning inside of the boundary of the game
		for(Arena arena : plugin.getArenas()){
			//if spawning is allowed in that game, dont do anything
			if(!arena.getAllowMobSpawn()){
				//if the mob falls in the bounds of the arena cancel the spawning of it
				if(arena.locationInBounds(event.getLocation())){
					//check the mob is one of the predefined "bad mobs" then cancel it spawning
					for(EntityType et : disallowedMobs){
						// One arena that forbids spawning and contains the location is enough to
						// cancel.
						if(event.getEntityType() == et){
							event.setCancelled(true);
							return;
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void entityDamageByEntityEvent(EntityDamageByEntityEvent event)
	{
		// Only a snowball thrown by a player that hits a player reaches an arena. Damage from any
		// other source passes through untouched.
		if(event.getDamager() instanceof Snowball)
		{
			Snowball sb = (Snowball) event.getDamager();
			if(event.getEntity() instanceof Player)
			{
				Player playerHit = (Player)event.getEntity();
				if(sb.getShooter() instanceof Player)
				{
					Player playerThrower = (Player)sb.getShooter();
					//if  both the shooter and the player hit where fighting
					if (plugin.playersData.containsKey(playerThrower.getName()) && plugin.playersData.containsKey(playerHit.getName()))
					{
						// Both names are in playersData, so both players are expected to carry
						// "sbf_arena" metadata.
						FixedMetadataValue throwerMeta = (FixedMetadataValue)playerThrower.getMetadata("sbf_arena").get(0);
						FixedMetadataValue hitMeta = (FixedMetadataValue)playerHit.getMetadata("sbf_arena").get(0);
						
						Arena throwerArena = (Arena)throwerMeta.value();
						Arena hitArena = (Arena)hitMeta.value();
						//if they are fighting in the same arena, the shooter hit the player that was fighting in the same arena
						if(throwerArena == hitArena)
						{
							// Reached only when both metadata values are the same Arena instance
							// (reference comparison).
							throwerArena.onPlayerHitPlayerEvent(playerThrower, playerHit);
						}				
					}
				}
			}
		}
	}
}
