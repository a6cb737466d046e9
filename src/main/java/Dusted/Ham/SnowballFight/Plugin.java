package Dusted.Ham.SnowballFight;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;

/**
 * Tracks three states per player: in a game (name key in playersData), in the global
 * waitingPlayerQueue, or in one arena's own queue. The join requests refuse anyone already in any
 * of these.
 */
public final class Plugin extends JavaPlugin {

	/**
	 * Public because EventListener reads it. Keyed by player name, while the queues hold Player
	 * objects.
	 */
	public Hashtable<String, PlayerData> playersData;
	private EventListener fightEventListener;
	private Hashtable<String, Arena> arenas;
	/**
	 * Holds the same names as the arenas keys, in insertion order. onArenaMatchEnd walks this
	 * order, so every add and remove must update both collections.
	 */
	private List<String> arenaNames;
	private CommandHandler commandHandler;
    private Queue<Player> waitingPlayerQueue;
    
	public void onEnable(){
		this.fightEventListener = new EventListener(this);
		this.getServer().getPluginManager().registerEvents(this.fightEventListener, this);
		this.commandHandler = new CommandHandler(this);
		
		this.playersData = new Hashtable<String, PlayerData>();
		this.arenas = new Hashtable<String, Arena>();
		this.arenaNames = new LinkedList<String>();
		this.waitingPlayerQueue = new LinkedList<Player>();

		File dataFolder = this.getDataFolder();
		File arenaFolder = new File(dataFolder.getAbsolutePath() + File.separator + "Arenas");
		//checks the arena folder exists, otherwise creates it and the data folder
		if(!arenaFolder.exists()){
			dataFolder.mkdir();
			arenaFolder.mkdir();
		}
		 // A JSON File Filter.
		FileFilter arenaFileFilter = new FileFilter() {
            public boolean accept(File file) {
                // Matches "json" anywhere in the lowercased name, not only as the extension;
                // "a.json.bak" is accepted too.
                if (file.isFile() && file.getName().toLowerCase().contains("json")) {
                    return true;
                }
                return false;
            }
        };
        //only accept json files in the arena folder
		for(File file : arenaFolder.listFiles(arenaFileFilter)){
			if(file.isFile()){
				Arena arena = new Arena(file, this);
				//check if the arena was read in from the json file without error, then add it to arena list
				if(arena.isLoaded()){
						arenas.put(arena.getName(), arena);
						arenaNames.add(arena.getName());
						//check a world of that name exists for when the plugin or server first loads
						try{
							//attempt to use the world name of the arena world and its spawnpoints,
							//a missing world throws a NullPointerException
							arena.getWorld().getName();
							List<Location> spawnpoints = arena.getSpawnpoints();
							for(int i = 0; i < spawnpoints.size(); ++i){
								spawnpoints.get(i).getWorld().getName();
							}
							this.getLogger().log(Level.WARNING, "Loaded Arena: " + arena.getName());
						}
						catch (NullPointerException e){
							this.getLogger().log(Level.WARNING, "failed to load Arena: [" + arena.getName() + "] world doesn't exist");
							arenas.remove(arena.getName());
							arenaNames.remove(arena.getName());
						}
				}
			}
		}
		
		this.getLogger().info("Snowballfight succesfully initialised");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return commandHandler.onCommand(sender, cmd, label, args);
	}
	
	//saves arena as a json file in a specific directory
	public void saveArena(Arena arena){
		this.getLogger().log(Level.INFO, "Saving: " + arena.getName());
		// Stays false if getDataAsJson throws IllegalArgumentException. In that case, or on a null
		// result, no file is written.
		boolean success = false;
		JSONObject arenaData;
		try{
			//gets the arena converted to a json object
			arenaData = arena.getDataAsJson();
			success = true;
		}
		catch (IllegalArgumentException e){
			arenaData = new JSONObject();
		}

		try{
			if(success && arenaData != null){
				//formats the json string with newlines and tab indentation
				String arenaDataAsJsonString = formatJSONString(arenaData.toString());
				//gets the name of the arena from what should be in the arena data passed to it
				String arenaFileName = (String)arenaData.get("Name");
				// The file name comes from the "Name" field. A missing field gives "null.json"
				// through string concatenation. Any exception here is logged, not rethrown.
				try(BufferedWriter fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.getDataFolder().getAbsolutePath() + File.separator + "Arenas" + File.separator + arenaFileName + ".json"), "utf-8"))){
					fileWriter.write(arenaDataAsJsonString);
					fileWriter.flush();
				}
			}
		} catch(Exception e1){
			this.getLogger().log(Level.WARNING, e1.toString());
		}	
	}
	
	/**
	 * Players leave first, while their arenas and metadata still exist. Arenas are saved and
	 * cleared after that.
	 */
	public void onDisable(){
	    //removes all players from their current games
		for(PlayerData playerData : new ArrayList<PlayerData>(this.playersData.values())){
			this.onQuitRequest(playerData.getPlayer());
		}
		//saves each arena
		for(Arena arena : this.arenas.values()){
			this.saveArena(arena);
		}
		//removes all arenas
		this.arenas.clear();
		this.arenaNames.clear();
	}
	
	//interface calls
	public void onPlayerLeaveArena(Arena arena){
		//while there is a remaining item queued, and where the arena still has free positions
		while(arena.getNumQueued() > 0 && arena.canJoin()){
			Player queuedPlayer = arena.getWaitingQueue().remove();
			//add the player to the inGame collection, so can track when they are ready to be pulled and added to the game
			playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
			arena.addPlayer(queuedPlayer);
			queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
		}		
		while(this.waitingPlayerQueue.size() > 0 && arena.canJoin()){
			Player queuedPlayer = this.waitingPlayerQueue.remove();
			//add the player to the inGame collection, so can track when they are ready to be pulled and added to the game
			playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
			arena.addPlayer(queuedPlayer);
			queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
		}
		return;
	}
	
	/**
	 * Offers leftover players to the other arenas in arenaNames order, starting after the ended
	 * arena and never including it. Example: names [A, B, C] with B ended checks C, then A. With a
	 * single arena the loop never runs, and everyone goes to the global queue.
	 */
	public void onArenaMatchEnd(Arena arena, Queue<Player> playersNotInMatch){
		int arenaID = this.arenaNames.indexOf(arena.getName());
		//arena exists in list to be searched
		if(arenaID != -1){
			int nextArena;
			//wrap around collection to start, stopping once back at the ended arena
			for(nextArena = (arenaID + 1) % this.arenaNames.size(); nextArena != arenaID; nextArena = (nextArena + 1) % this.arenaNames.size()){
				Arena arenaChecked = this.arenas.get(this.arenaNames.get(nextArena));
				//check if arena can be joined
				while(arenaChecked.canJoin() && !playersNotInMatch.isEmpty()){
					// Players moved here keep the PlayerData snapshot from their first join.
					arenaChecked.addPlayer(playersNotInMatch.remove());
				}
				if(playersNotInMatch.isEmpty()){
					break;
				}
			}
			//triggers if there are more players than any arena could take
				while(!playersNotInMatch.isEmpty()){
					Player player = playersNotInMatch.remove();
					// The ended arena has emptied its teams already, so the player only drops its
					// metadata and scoreboard before the snapshot is restored.
					player.removeMetadata("sbf_arena", this);
					player.setScoreboard(this.getServer().getScoreboardManager().getNewScoreboard());
					PlayerData playerData = this.playersData.get(player.getName());
					playerData.restorPlayer();
					this.playersData.remove(player.getName());
					player.sendMessage(ChatColor.GREEN + " All the arenas are full, you have been put in the waiting match queue.");
					this.waitingPlayerQueue.add(player);
				}
		}
		else{
			this.getLogger().log(Level.INFO, "Arena Name: " + arena.getName() + " not found -- onArenaMatchEnd(Arena arena, List<Player> playersNotInMatch)");
		}
	}
	
	/**
	 * Also runs on disconnect and on disable. It handles three cases: in a game, in the global
	 * queue, or in one arena's queue. Each case reports back to the player.
	 */
	public void onQuitRequest(Player player){
		//if they aren't in a game
		if(!playersData.containsKey(player.getName())){
			//if they aren't in the waitingplayersQueue
			if(!this.waitingPlayerQueue.contains(player)){
				//search arenas for queue player is in
				for(Arena arena : this.arenas.values()){
					//they were found in an arena, removed from the queue and are returned
					if(arena.getWaitingQueue().contains(player)){
						arena.getWaitingQueue().remove(player);
						player.sendMessage(ChatColor.GREEN + " you have been removed from the waiting queue, for arena: " + arena.getName());
						return;
					}
				}
				//if they were in none if the queues, they are simply not in any queues;
				player.sendMessage(ChatColor.DARK_RED + " you were not in any queues or arenas");
				return;
			}
			//if they were in the waitingPlayerQueue remove them and return
			else{
				this.waitingPlayerQueue.remove(player);
				player.sendMessage(ChatColor.GREEN + " you have been removed from the waiting queue");
				return;
			}
		}
		//if they are in a game remove them
		else{
			// In this order: leave the arena, restore the snapshot, then drop the playersData
			// entry.
			FixedMetadataValue playerMeta = (FixedMetadataValue)player.getMetadata("sbf_arena").get(0);
			Arena throwerArena = (Arena)playerMeta.value();
			throwerArena.quit(player);
			
			PlayerData playerData = this.playersData.get(player.getName());
			playerData.restorPlayer();
			this.playersData.remove(player.getName());
			player.sendMessage(ChatColor.GREEN + " You have left the Match.");
			return;
		}
	}
	
	/**
	 * Joins the named arena only if it has room and someone is already playing or queued. Example:
	 * an empty arena with both queues empty puts the caller into that arena's own queue.
	 */
	public void onAimedJoinRequest(Player player, String arenaName){
		//they are already in a game/queue
		if(checkPlayerInGameOrQueue(player)) return;
		
		Arena arena = this.getArena(arenaName);
		//if requested arena exists
		if(arena != null){
			//if the arena requested can be joined and there is at least one player to fill remaining slots
			if(arena.canJoin() && (arena.getNumPlayers()+ arena.getNumQueued() + this.waitingPlayerQueue.size() > 0)){
					//add the player to the inGame collection, so can track when they are ready to be pulled and added to the game
					playersData.put(player.getName(), new PlayerData(player));
					player.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					arena.addPlayer(player);
					//while there is a remaining item queued, and where the arena still has free positions
					while(arena.getNumQueued() > 0 && arena.canJoin()){
						//flush queue
						Player queuedPlayer = arena.getWaitingQueue().remove();
						playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
						arena.addPlayer(queuedPlayer);
						queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					}
					while(this.waitingPlayerQueue.size() > 0 && arena.canJoin()){
						Player queuedPlayer = this.waitingPlayerQueue.remove();
						//add the player to the inGame collection, so can track when they are ready to be pulled and added to the game
						playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
						arena.addPlayer(queuedPlayer);
						queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					}
				return;

			}
			//no one is in the arenas and/or the arena can't be joined, queue the player in the arenas queue
			else{
				player.sendMessage(ChatColor.GREEN + " You have been added to the waiting for match queue, for: " + arena.getName());
				arena.getWaitingQueue().add(player);
			}
		}
		else{
			player.sendMessage(ChatColor.DARK_RED + " Arena: " + arenaName + " does not exist");
			return;
		}
	}
	
	public boolean checkPlayerInGame(Player player){
		// Checks by player name only.
		return (this.playersData.containsKey(player.getName())) ? true : false;
	}
	
	/**
	 * Sends the player a message whenever it returns true. A false result sends nothing.
	 */
	public boolean checkPlayerInGameOrQueue(Player player){
		PlayerData pData = this.playersData.get(player.getName());
		if(pData == null){
			if( !this.waitingPlayerQueue.contains(player)){
				//search arenas for queue player is in
				for(Arena arena : this.arenas.values()){
					//they were found in an arena's queue
					if(arena.getWaitingQueue().contains(player)){
						player.sendMessage(ChatColor.DARK_RED + " you are already in a waiting for match queue, arena: " + arena.getName());
						return true;
					}
				}
				//if they were in none if the queues, they are simply not in any queues;
				return false;
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + " you are already in the waiting for match queue");
				return true;
			}
		}
		else{
			player.sendMessage(ChatColor.DARK_RED + " you are already in a game!");
			return true;
		}
	}
	
	/**
	 * Takes the first joinable arena in Hashtable iteration order, which follows no fixed order.
	 * Any waiting player in the global queue makes every arena with room qualify.
	 */
	public void onJoinRequest(Player player){
		//they are already in a game/queue
		if(checkPlayerInGameOrQueue(player)) return;

		Arena arena;
		//attempt to find an active arena with at least one player, then join it
		Iterator<Arena> arenaIt = this.arenas.values().iterator();
		while(arenaIt.hasNext()){
			//get arena
			arena = arenaIt.next();
			//if the arena can be joined and there is one or more people (in the waiting or ingame queues), join the arena
			if(arena.getNumPlayers()+ arena.getNumQueued() + this.waitingPlayerQueue.size() > 0 && arena.canJoin()){
					//add the player to the inGame collection, so it can be removed when they quit arena
					playersData.put(player.getName(), new PlayerData(player));
					//join arena
					arena.addPlayer(player);
					player.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					//while there is a remaining item queued in the arena and where the arena still has free positions
					while(arena.getNumQueued() > 0 && arena.canJoin()){
						Player queuedPlayer = arena.getWaitingQueue().remove();
						playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
						arena.addPlayer(queuedPlayer);
						queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					}	
					while(this.waitingPlayerQueue.size() > 0 && arena.canJoin()){
						Player queuedPlayer = this.waitingPlayerQueue.remove();
						//add the player to the inGame collection, so can track when they are ready to be pulled and added to the game
						playersData.put(queuedPlayer.getName(), new PlayerData(queuedPlayer));
						arena.addPlayer(queuedPlayer);
						queuedPlayer.sendMessage(ChatColor.GREEN + " You have joined arena: " + arena.getName());
					}
				return;
			}
		}	
		//no empthy arenas with active players, so add the player to the active players queue
		this.waitingPlayerQueue.add(player);
		player.sendMessage(ChatColor.GREEN + " You have been added to the waiting for match queue.");
	}
	
	/**
	 * Drops the arena from both collections and deletes its file, the one saveArena writes.
	 */
	public boolean removeArena(String arena){
		if(this.arenas.containsKey(arena)){
			this.arenaNames.remove(arena);
			this.arenas.remove(arena);
			new File(this.getDataFolder().getAbsolutePath() + File.separator + "Arenas" + File.separator + arena + ".json").delete();
			return true;
		}
		else{
			return false;
		}
	}
	
	public Arena getArena(String arena){
		return this.arenas.get(arena);
	}
	
	/**
	 * The new arena exists only in memory until saveArena runs, for example on disable.
	 */
	public boolean addArena(String arena){
		if(!this.arenas.containsKey(arena)){
			this.arenaNames.add(arena);
			this.arenas.put(arena, new Arena(arena, this));
			return true;
		}
		return false;
	}
	
	/**
	 * Inserts newlines and tabs around braces, brackets and commas. Example: {"a":1,"b":[2]}
	 * becomes {\n\t"a":1,\n\t"b":[\n\t\t2\n\t]\n}.
	 */
	static String formatJSONString(String jsonString) {
		String formattedJsonString = "";
		//0 = no tab indentation
		int tabCount= 0;
		boolean isQuoated = false;
		//loop through each character in the string
		for(int i = 0; i < jsonString.length(); ++i){
			char character = jsonString.charAt(i);
			//toggle the quoted state on each quote character
			if(character == '"'){
				// Any quote flips the flag, escaped ones included. Commas, braces and brackets
				// inside strings are left as they are.
				isQuoated = !isQuoated;
			}
    		if((character == '{' || character == '[') && !isQuoated){
    			//append this charter to the string
    			formattedJsonString += character;
    			//then increase the tab indent count, followed by a newline, and followed by a tab character advance as many of these as the number of indents
    			++tabCount;
    			formattedJsonString += "\n";
    			for(int j = 0; j < tabCount; ++j){
    				formattedJsonString +="\t";
    			}
    		}
    		else if((character == '}' || character == ']') && !isQuoated)
    		{
    			//decrease the indent count, then add a newline, then tab advance the number of tabs
    			--tabCount;
    			//then append a newline, following by a tab advance the number of indents
    			formattedJsonString += "\n";
    			// If tabCount drops below zero, this loop writes no tabs.
    			for(int j = 0; j < tabCount; ++j){
    				formattedJsonString +="\t";
    			}
    			//now add the end characters
    			formattedJsonString+= character;
    		}
    		else if(character == ',')
    		{
    			formattedJsonString+= character;
    			if(!isQuoated)
    			{
    				formattedJsonString += "\n";
    				for(int j = 0; j < tabCount; ++j){
        				formattedJsonString +="\t";
        			}	
    			}
    		}
    		else
    		{
    			formattedJsonString += character;
    		}
    	}
		return formattedJsonString;
	}

	public boolean hasArena(String arena) {
		return (this.arenas.containsKey(arena)) ? true : false;
	}
	
	/**
	 * Names follow Hashtable iteration order. With no arenas the result is just "arenas:".
	 */
	public String getArenasAsString(){
		String string = "arenas:";
		Iterator<Arena> arenaIt = this.arenas.values().iterator();
		while(arenaIt.hasNext()){
			//get arena
			Arena arena = arenaIt.next();
			string+=(" [" + arena.getName()+ "]");
		}
		return string;
	}
	
	public String getActiveArenasAsString(){
		String string = "arenas:";
		Iterator<Arena> arenaIt = this.arenas.values().iterator();
		while(arenaIt.hasNext()){
			//get arena
			Arena arena = arenaIt.next();
			if(arena.isActive()){
				string+=(" [" + arena.getName()+ "]");
			}
		}
		return string;
	}
	
	public String getInactiveArenasAsString(){
		String string = "arenas:";
		Iterator<Arena> arenaIt = this.arenas.values().iterator();
		while(arenaIt.hasNext()){
			//get arena
			Arena arena = arenaIt.next();
			if(!arena.isActive()){
				string+=(" [" + arena.getName()+ "]");
			}
		}
		return string;
	}
	
	/**
	 * Returns a copy, so callers can iterate while arenas are added or removed.
	 */
	public List<Arena> getArenas(){
		return new ArrayList<Arena>(this.arenas.values());
	}
	
}
