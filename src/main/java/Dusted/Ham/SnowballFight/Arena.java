/*
 * Models one snowball-fight arena: its settings, bounds, per-team spawn points, game modes, two
 * teams of players and a sidebar scoreboard. Players enter through addPlayer, which picks the
 * smaller team and calls respawnPlayer to equip and teleport them. Hits are forwarded to the
 * selected game mode, and when it reports the game is over, onGameOver announces the winner,
 * empties both teams and hands the players back to the plugin. Settings are saved as JSON:
 * getDataAsJson writes the keys that the File constructor reads back, and most setters call
 * plugin.saveArena after each change. A mode must be selected through setGameMode before canJoin
 * admits anyone.
 */
package Dusted.Ham.SnowballFight;

import Dusted.Ham.SnowballFight.GameModes.GameMode;
import Dusted.Ham.SnowballFight.GameModes.TeamDeathMatch;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Scanner;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Arena {
	/**
	 * One generator shared by every arena; it is used only to pick a random spawn point.
	 */
	static final Random rng = new Random();

	private Plugin plugin;
	
	//game information
	private World world;
	private String name;
	/**
	 * Opposite corners of the play box, in either order; locationInBounds and getBorderAsString
	 * sort each axis before comparing.
	 */
	private Location startPos, endPos;
	private boolean allowMobSpawn;
	private boolean isActive, rollbackOnMatchEnd;
	private boolean canBreakBlocks, canPlaceBlocks;
	private int maxPlayers;
	private boolean autoBalance, friendlyFire;
	private Map<String, GameMode> gameModes; // stores all the gamemodes of arenas
	private GameMode currentGameMode; // the selected gamemode for the current match

	//player information
	private Queue<Player> waitingQueue;
	private List<Player> RedTeam, BlueTeam; //stores all active players

	//spawnpoints
	private List<Location> redSpawnList, blueSpawnList;

	private ScoreboardManager scoreboardManager;
	private Scoreboard board;
	private Objective objective;
	/**
	 * Created by setGameMode and null until then; updateScoreBoard checks for that before writing.
	 */
	private Score redScore, blueScore;

	/**
	 * Builds a new arena with default settings and bounds and no spawn points or modes, then saves
	 * it at once so the defaults are persisted.
	 */
	public Arena(String name, Plugin plugin) {
		this.plugin = plugin;
		this.name = name;

		maxPlayers = 20;
		autoBalance = true;
		friendlyFire = false;
		rollbackOnMatchEnd = true;
		canBreakBlocks = true;
		canPlaceBlocks = true;

		waitingQueue = new LinkedList<Player>();
		RedTeam = new ArrayList<Player>();
		BlueTeam = new ArrayList<Player>();

		blueSpawnList = new ArrayList<Location>();
		redSpawnList = new ArrayList<Location>();

		gameModes = new Hashtable<String, GameMode>();

		// If no world named "world" is loaded, Server.getWorld returns null, and the world field
		// copied below is null too.
		startPos = new Location(plugin.getServer().getWorld("world"),1,0,1);
		endPos = new Location(plugin.getServer().getWorld("world"),40,200,40);

		world = startPos.getWorld();
		scoreboardManager = Bukkit.getScoreboardManager();
		board = scoreboardManager.getNewScoreboard();
		// The objective name comes from the arena name, for example "Lobby_objective". The "dummy"
		// criterion means scores change only when code sets them.
		objective = board.registerNewObjective(this.name + "_objective", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		this.plugin.saveArena(this);
	}


	/**
	 * Joins the player to the smaller team. For example, with red at 2 and blue at 3 the player
	 * goes red. Equal sizes are settled by a coin flip. The chosen team needs at least one spawn
	 * point, or respawnPlayer throws.
	 */
	public void addPlayer(Player player ) {
		if ((RedTeam.size()) < BlueTeam.size()) {
			RedTeam.add(player);
			respawnPlayer(player, true);
		}
		else if (BlueTeam.size() < RedTeam.size()){
			BlueTeam.add(player);
			respawnPlayer(player, false);
		}
		else {
			if (Math.random() < 0.5) {
				BlueTeam.add(player);
				respawnPlayer(player, false);
			}
			else {
				RedTeam.add(player);
				respawnPlayer(player, true);
			}
		}
		// Marks the player as belonging to this arena; quit removes the same key.
		player.setMetadata("sbf_arena",new FixedMetadataValue(plugin,this));
		player.setScoreboard(board);
	}
	/**
	 * Ends the match: announces the winner to everyone, empties both teams, resets the mode and
	 * passes the collected players to the plugin.
	 */
	private void onGameOver() {

		Queue<Player> allPlayers = new LinkedList<Player>();


		String winner = "";
		// Index 0 is red and index 1 is blue. Only a strictly higher red score wins for red, so a
		// 3–3 tie is announced as BLUE.
		if (currentGameMode.getScore()[0] > currentGameMode.getScore()[1]) {
			winner = ChatColor.RED + " RED";
		}
		else {
			winner = ChatColor.BLUE + " BLUE";
		}

		// Players are gathered before each list is cleared, so the plugin still receives all of
		// them.
		for (Player player : RedTeam) {
			allPlayers.add(player);
			player.sendMessage(ChatColor.YELLOW + " Match over" + winner + ChatColor.YELLOW + " WON ! ");	
		}
		RedTeam.clear();

		for (Player player : BlueTeam) {
			allPlayers.add(player);
			player.sendMessage(ChatColor.YELLOW + " Match over" + winner + ChatColor.YELLOW + " WON ! ");	
		}
		BlueTeam.clear();



		// The mode is reset first so the sidebar refresh shows the reset scores.
		currentGameMode.reset();
		updateScoreBoard();
		plugin.onArenaMatchEnd(this, allPlayers);

	}
	/**
	 * Removes the player from whichever team holds them and detaches the arena metadata and
	 * sidebar. Throws IllegalArgumentException if the player is on neither team.
	 */
	public void quit(Player player) {

		if (RedTeam.contains(player)) {
			RedTeam.remove(player);
		}
		else if (BlueTeam.contains(player)) {
			BlueTeam.remove(player);
		}
		else {
			throw new IllegalArgumentException("player wasn't in this game");
		}
		// The plugin is notified after the player has left the team lists.
		plugin.onPlayerLeaveArena(this);

		player.removeMetadata("sbf_arena", plugin);
		// A fresh, empty scoreboard replaces the arena sidebar for this player.
		player.setScoreboard(scoreboardManager.getNewScoreboard());

		// When the last player leaves, the mode's scores are reset so the next match starts clean.
		if (getNumPlayers() == 0) {
			if (currentGameMode != null) {
				currentGameMode.reset();
			}
		}

	}
	/**
	 * Lets the mode score the hit first, then ends the match if that hit finished it. Nothing
	 * happens while no mode is selected.
	 */
	public void onPlayerHitPlayerEvent(Player playerThrower,Player playerHit) {

		if (currentGameMode != null) {
			currentGameMode.onPlayerHitPlayerEvent(playerThrower,playerHit);
			if (currentGameMode.isGameOver()) {

				onGameOver();
			}
		}
	}
	public boolean hasPlayer(Player player) {
		for (Player redPlayer : RedTeam) {
			if (redPlayer.equals(player)) return true;
		}
		for (Player bluePlayer : BlueTeam) {
			if (bluePlayer.equals(player)) return true;
		}

		return false;

	}
	/**
	 * Cancels only while a mode is selected, breaking is disabled and the breaker is on a team;
	 * events from anyone else pass untouched.
	 */
	public void onPlayerBreakBlockEvent(BlockBreakEvent event) {
		if (currentGameMode != null) {
			if (!canBreakBlocks) {

				if (hasPlayer(event.getPlayer())) {
					event.setCancelled(true);
				}
			}
		}
	}
	/**
	 * Same rules as block breaking, checked against canPlaceBlocks.
	 */
	void onPlayerPlaceBlockEvent(BlockPlaceEvent event) {
		if (currentGameMode != null) {

			if (!canPlaceBlocks) {

				if (hasPlayer(event.getPlayer())) {
					event.setCancelled(true);
				}
			}
		}
	}

	public void onPlayerMoveEvent(Player player) {
		locationInBounds(player.getLocation());
		// Movement reaches the mode only while one is selected.
		if (currentGameMode != null) {
			currentGameMode.onPlayerMoveEvent(player);
		}

	}
	/**
	 * Restocks and dresses the player in team colours, restores food and health, then teleports
	 * them to a random spawn point of their team.
	 */
	public void respawnPlayer(Player player, boolean isRedTeam) {
		
		Location spawnLocation;

		Color armourColor;
		if (isRedTeam) {
			// Random.nextInt throws IllegalArgumentException for a bound of 0, so each team needs
			// at least one spawn point before anyone joins it.
			int intSpawnPoint = rng.nextInt(redSpawnList.size());
			armourColor = Color.RED;
			spawnLocation = redSpawnList.get(intSpawnPoint);
		}
		else {
			int intSpawnPoint = rng.nextInt(blueSpawnList.size());
			armourColor = Color.BLUE;
			spawnLocation = blueSpawnList.get(intSpawnPoint);
		}
		// The inventory is cleared first so repeated respawns do not pile up snowballs or old
		// gear.
		player.getInventory().clear();
		player.getInventory().addItem(new ItemStack(Material.SNOW_BALL,32));

		ItemStack helm = new ItemStack(Material.LEATHER_HELMET);
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack legs = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots= new ItemStack(Material.LEATHER_BOOTS);
		// An extra pair of team-coloured leggings, placed in hotbar slot 8 as a visible team
		// marker.
		ItemStack teamIndicator = new ItemStack(Material.LEATHER_LEGGINGS);

		LeatherArmorMeta meta = (LeatherArmorMeta)helm.getItemMeta();
		LeatherArmorMeta legsMeta = (LeatherArmorMeta)helm.getItemMeta();

		meta.setColor(armourColor);
		legsMeta.setColor(Color.BLACK);
		helm.setItemMeta(meta);
		chest.setItemMeta(meta);
		legs.setItemMeta(legsMeta);
		boots.setItemMeta(meta);
		teamIndicator.setItemMeta(meta);

		player.getInventory().setHelmet(helm);
		player.getInventory().setChestplate(chest);
		player.getInventory().setLeggings(legs);
		player.getInventory().setBoots(boots);
		player.getInventory().setItem(8, teamIndicator);


		// 20 is the full value for both food and health.
		player.setFoodLevel(20);
		player.setHealth(20);
		
		player.teleport(spawnLocation);

	}
	/**
	 * Moves a player to the other team and respawns them there. Returns false if the player is on
	 * neither team, or if auto-balance is on and leaving would not shrink a larger team.
	 */
	public boolean requestTeamSwitch(Player player) {

		if (RedTeam.contains(player)) {
			// For example, red 3 and blue 2 allows the switch, leaving red 2 and blue 3; red 2 and
			// blue 2 refuses it.
			if (autoBalance && (RedTeam.size() <= BlueTeam.size())) {
				return false;
			}
			RedTeam.remove(player);
			BlueTeam.add(player);
			respawnPlayer(player,false);
			return true;
		}
		if (BlueTeam.contains(player)) {
			if (autoBalance && (BlueTeam.size() <= RedTeam.size())) {
				return false;
			}
			BlueTeam.remove(player);
			RedTeam.add(player);
			respawnPlayer(player,true);
			return true;
		}

		return false;
	}
	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Appends the spawn point, saves, and returns the new count; the new entry's zero-based index
	 * is that count minus one.
	 */
	public int addSpawnpoint(Location location, boolean isRedTeam) {
		if (isRedTeam) {
			redSpawnList.add(location);
			plugin.saveArena(this);
			return redSpawnList.size();
		}
		else {
			blueSpawnList.add(location);
			plugin.saveArena(this);

			return blueSpawnList.size();

		}
	}
	/**
	 * Takes a zero-based index, as listed by getSpawnpointsAsString. It saves and returns true
	 * only when the index is below the list size.
	 */
	public boolean deleteSpawnPoint(int spawnpoint, boolean isRedTeam) {
		if (isRedTeam) {
			if (spawnpoint <= redSpawnList.size() - 1) {
				redSpawnList.remove(spawnpoint);
				plugin.saveArena(this);

				return true;
			}
		}
		else {
			if (spawnpoint <= blueSpawnList.size() - 1) {
				blueSpawnList.remove(spawnpoint);
				plugin.saveArena(this);

				return true;
			}

		}
		return false;
	}
	public boolean getAllowMobSpawn() {return allowMobSpawn;}
	/**
	 * Inclusive box test on all three axes. With x corners 1 and 40, x = 40.0 is inside and 40.5
	 * is outside.
	 */
	public boolean locationInBounds(Location loc) {
		double[] dim = new double[2];

		dim[0] = startPos.getX();
		dim[1] = endPos.getX();
		// Sorting each pair puts the smaller coordinate first, so the corners can be stored in
		// either order.
		Arrays.sort(dim);
		if (loc.getX() > dim[1] || loc.getX() < dim[0]) return false;

		dim[0] = startPos.getZ();
		dim[1] = endPos.getZ();
		Arrays.sort(dim);
		if (loc.getZ() > dim[1] || loc.getZ() < dim[0]) return false;

		dim[0] = startPos.getY();
		dim[1] = endPos.getY();
		Arrays.sort(dim);
		if (loc.getY() > dim[1] || loc.getY() < dim[0]) return false;

		return true;

	}

	public boolean isActive() {return isActive;}

	/**
	 * Cleared by the File constructor when loading fails, so callers can drop the arena.
	 */
	private boolean loaded = true;
	public boolean isLoaded() {
		return loaded;
	}


	/**
	 * Rebuilds an arena from a JSON file written from getDataAsJson output. Any failure is caught
	 * and leaves isLoaded false instead of throwing.
	 */
	public Arena(File file, Plugin plugin) {

		this.plugin = plugin;

		waitingQueue = new LinkedList<Player>();
		RedTeam = new ArrayList<Player>();
		BlueTeam = new ArrayList<Player>();
		gameModes = new Hashtable<String, GameMode>();
		scoreboardManager = Bukkit.getScoreboardManager();
		board = scoreboardManager.getNewScoreboard();
		objective = board.registerNewObjective(this.name + "_objective", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		try (Scanner loadScanner = new Scanner(file, "UTF-8")) {
			// read the whole file as one token
			loadScanner.useDelimiter("\\A");
			String jsonArenaString = loadScanner.next();

			JSONParser parser = new JSONParser();
			JSONObject obj  = (JSONObject)parser.parse(jsonArenaString);

			name = (String)obj.get("Name");
			// json-simple parses integers as Long, so the value is read through Number.
			maxPlayers = ((Number)(obj.get("MaxPlayers"))).intValue();
			// Required keys: if one is missing, unboxing null throws, and the outer catch marks
			// the arena unloaded.
			autoBalance = (Boolean)obj.get("AutoBalance");
			friendlyFire = (Boolean)obj.get("FriendlyFire");

			// Optional keys; when one is absent, the field keeps Java's default of false in this
			// constructor, unlike the true defaults set by the name constructor.
			if (obj.containsKey("BreakBlocks")) {canBreakBlocks = (Boolean)obj.get("BreakBlocks");}
			if (obj.containsKey("PlaceBlocks")) {canPlaceBlocks = (Boolean)obj.get("PlaceBlocks");}
			if (obj.containsKey("RevertPostMatch")) {rollbackOnMatchEnd = (Boolean)obj.get("RevertPostMatch");}
			if (obj.containsKey("Active")) {isActive = (Boolean)obj.get("Active");}

			String worldName = (String)obj.get("World");
			try {
				world = plugin.getServer().getWorld(worldName);
			}
			catch (NullPointerException e) {
				plugin.getLogger().log(Level.WARNING,"can't load arena " +name+", world " + worldName +" doesn't exist");
				loadScanner.close();
				loaded = false;
				return;
			}

			// Bounds holds exactly two location arrays, start corner then end corner.
			JSONArray boundsJsonArray = (JSONArray)obj.get("Bounds");

			JSONArray startPosJsonArray = (JSONArray)boundsJsonArray.get(0);
			startPos = getLocationFromJsonArray(startPosJsonArray,world);

			JSONArray endPosJsonArray = (JSONArray)boundsJsonArray.get(1);
			endPos = getLocationFromJsonArray(endPosJsonArray,world);


			redSpawnList = new ArrayList<Location>();
			JSONArray redSpawnJsonArray = (JSONArray)obj.get("RedSpawns");

			for(int i = 0; i <redSpawnJsonArray.size(); i++) {
				JSONArray locationJsonArray = (JSONArray)redSpawnJsonArray.get(i);
				redSpawnList.add(getLocationFromJsonArray(locationJsonArray,world));
			}

			blueSpawnList = new ArrayList<Location>();
			JSONArray blueSpawnJsonArray = (JSONArray)obj.get("BlueSpawns");

			for(int i = 0; i <blueSpawnJsonArray.size(); i++) {
				JSONArray locationJsonArray = (JSONArray)blueSpawnJsonArray.get(i);
				blueSpawnList.add(getLocationFromJsonArray(locationJsonArray,world));
			}
			// Modes must be loaded before CurrentGamemode is applied, because setGameMode looks
			// the mode up in gameModes.
			JSONObject gameModesJsonObject = (JSONObject)obj.get("GameModes");

			if (gameModesJsonObject.containsKey("TeamDeathMatch")) {
				gameModes.put("TeamDeathMatch", new TeamDeathMatch(this, (JSONObject)gameModesJsonObject.get("TeamDeathMatch")));				
			}

			if (obj.containsKey("CurrentGamemode")) {
				String setGameModeString = (String)obj.get("CurrentGamemode");
				setGameMode(setGameModeString);
			}

			loadScanner.close();

		} catch (Exception e) {
			loaded = false;
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			plugin.getLogger().log(Level.WARNING,e.toString());
			plugin.getLogger().log(Level.WARNING,sw.toString()); 
		}
	}
	/**
	 * Builds a mode from saved JSON and stores it under the key exactly as given. Only a
	 * TeamDeathMatch key, in any case, is recognised; other keys are ignored. Nothing is saved.
	 */
	public void addGameModeFromJSONObject(String key, JSONObject jsonObject) {

		GameMode gameMode = null;

		if ("TeamDeathMatch".equalsIgnoreCase(key)) {
			gameMode = new TeamDeathMatch(this,jsonObject);
		}

		if (gameMode != null) {
			addGameMode(key, gameMode);
		}

	}
	public World getWorld() {
		return world;
	}
	/**
	 * Serialises the settings under the same keys the File constructor reads.
	 */
	public JSONObject getDataAsJson() {


		JSONObject obj = new JSONObject();
		obj.put("Name",name);
		obj.put("MaxPlayers",maxPlayers);
		obj.put("AutoBalance", autoBalance);
		obj.put("FriendlyFire", friendlyFire);
		obj.put("BreakBlocks", canBreakBlocks);
		obj.put("PlaceBlocks", canPlaceBlocks);
		obj.put("RevertPostMatch", rollbackOnMatchEnd);
		obj.put("Active", isActive);

		// A null world surfaces to the caller as IllegalArgumentException after a warning.
		try {
			obj.put("World",world.getName());
		} catch (NullPointerException e) {
			plugin.getLogger().log(Level.WARNING,"can't save arena ");
			throw new IllegalArgumentException("world doesn't exist");
		}

		JSONArray boundsJsonArray = new JSONArray();
		boundsJsonArray.add(getJsonFromLocation(startPos));
		boundsJsonArray.add(getJsonFromLocation(endPos));

		obj.put("Bounds",boundsJsonArray);

		JSONArray redSpawnJsonArray = new JSONArray();
		for (Location redSpawn : redSpawnList) {
			redSpawnJsonArray.add(getJsonFromLocation(redSpawn));
		}
		JSONArray blueSpawnJsonArray = new JSONArray();
		for (Location blueSpawn : blueSpawnList) {
			blueSpawnJsonArray.add(getJsonFromLocation(blueSpawn));
		}
		obj.put("RedSpawns",redSpawnJsonArray);
		obj.put("BlueSpawns",blueSpawnJsonArray);

		JSONObject gameModesObject = new JSONObject();
		for (String key : gameModes.keySet()) {
			JSONObject gameModeObject = gameModes.get(key).getAsJson();
			gameModesObject.put(key, gameModeObject);
		}
		obj.put("GameModes", gameModesObject);

		if (currentGameMode != null) {
			// The simple class name is stored, e.g. "TeamDeathMatch", which setGameMode matches
			// after lower-casing.
			obj.put("CurrentGamemode",currentGameMode.getClass().getSimpleName());
		}


		return obj;
	}

	/**
	 * Encodes a location as [x, y, z, yaw]; pitch is not stored. A null location becomes the
	 * single string "NULL".
	 */
	private JSONArray getJsonFromLocation(Location loc) {

		JSONArray locationJsonArray = new JSONArray();

		if (loc == null) {
			locationJsonArray.add("NULL");

		}
		else {
			locationJsonArray.add(loc.getX());
			locationJsonArray.add(loc.getY());
			locationJsonArray.add(loc.getZ());
			locationJsonArray.add(loc.getYaw());
		}
		return locationJsonArray;
	}
	/**
	 * Reads the four numbers written by getJsonFromLocation; pitch is always restored as 0.
	 */
	private Location getLocationFromJsonArray(JSONArray array, World world) {

		double x = ((Number)array.get(0)).doubleValue();
		double y = ((Number)array.get(1)).doubleValue();
		double z = ((Number)array.get(2)).doubleValue();
		double yaw = ((Number)array.get(3)).doubleValue();


		return new Location(world,x,y,z,(float)yaw,0);

	}

	/**
	 * Reports whole-block X and Y ranges, smaller value first; Z is not included.
	 */
	public String getBorderAsString() {

		double minX;
		double maxX;

		if (startPos.getX() < endPos.getX()) {
			minX = startPos.getBlockX();
			maxX = endPos.getBlockX();
		}
		else {
			minX = endPos.getBlockX();
			maxX = startPos.getBlockX();
		}
		double minY;
		double maxY;

		if (startPos.getY() < endPos.getY()) {
			minY = startPos.getBlockY();
			maxY = endPos.getBlockY();
		}
		else {
			minY = endPos.getBlockY();
			maxY = startPos.getBlockY();
		}

		return "from X " +  minX + " to X "+ maxX +  ", from y " + minY + " to Y" + maxY;

	}
	/**
	 * True only while a mode is selected and the team total is below maxPlayers; queued players
	 * are not counted.
	 */
	public boolean canJoin() {
		if (currentGameMode != null) {
			if (getNumPlayers() < maxPlayers) 	return true;
		}

		return false;
	}
	public int getMaxPlayers() {return maxPlayers;}
	public int getNumQueued() {return waitingQueue.size();}
	public Queue<Player> getWaitingQueue() {return waitingQueue;}
	public int getNumPlayers() {return (RedTeam.size()+BlueTeam.size());}

	public String getName() {return  name;}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
		plugin.saveArena(this);
	}
	/**
	 * A border value of 1 sets the start corner; any other value sets the end corner.
	 */
	public void setBorder (Location location, int border) {
		if (border == 1) 	startPos = location;
		else 				endPos = location;
		plugin.saveArena(this);
	}
	/**
	 * Lists spawns with zero-based indices and X and Y rounded to one decimal. For example, X
	 * 12.345 becomes 123.45 after multiplying by 10, rounds to 123, and prints as 12.3, giving
	 * "spawns[0, X  = 12.3, Y = 64.0], [1, …]".
	 */
	public String getSpawnpointsAsString(boolean isRedTeam) {
		String string = "spawns";


		String suffix;
		List<Location> spawnList;
		if (isRedTeam) spawnList = redSpawnList;
		else spawnList = blueSpawnList;

		for (int i =0; i< spawnList.size(); i++) {
			if (i < spawnList.size() - 1) suffix = ", "; else suffix = "";
			string = string + "[" + i +", X  = " + Math.round(spawnList.get(i).getX()*10)/10.0 + ", Y = " + Math.round(spawnList.get(i).getY()*10)/10.0 + "]" +suffix ;
		}



		return string;
	}
	/**
	 * False for blue players and for anyone not in this arena.
	 */
	public boolean isPlayerRedTeam(Player player) {
		if (RedTeam.contains(player)) return true;
		else return false;



	}
	/**
	 * Returns a new list with all red spawns followed by all blue ones.
	 */
	public List<Location> getSpawnpoints() {
		List<Location> spawnpoints = new ArrayList<Location>();
		for (int i =0; i<redSpawnList.size(); i++) {
			spawnpoints.add(redSpawnList.get(i));
		}
		for (int i =0; i<blueSpawnList.size(); i++) {
			spawnpoints.add(blueSpawnList.get(i));
		}
		return spawnpoints;
	}

	private void addGameMode(String gameModeName, GameMode gameMode) {
		gameModes.put(gameModeName, gameMode);
	}

	/**
	 * Accepts "TeamDeathMatch" or "TDM" in any case. It replaces any existing entry with a fresh
	 * mode, selects it, saves and confirms to the sender. Only players get the green colour code.
	 */
	public boolean addGameModeFromMessage(String gameMode, CommandSender sender) {
		if ("TeamDeathMatch".equalsIgnoreCase(gameMode) || "TDM".equalsIgnoreCase(gameMode)) {
			if (sender instanceof Player) sender.sendMessage(ChatColor.GREEN + "succesfully added gamemode [TeamDeathMatch] to [" + getName() + "]");
			else sender.sendMessage("succesfully added gamemode [TeamDeathMatch] to [" + getName() + "]");
			TeamDeathMatch tdm = new TeamDeathMatch(this);
			addGameMode("TeamDeathMatch", tdm);

			setGameMode("TeamDeathMatch");

			plugin.saveArena(this);
			return true;
		}

		return false;

	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
		plugin.saveArena(this);
	}


	/**
	 * Selects the mode by name, case-insensitively, and sets up the sidebar title and the two team
	 * score entries. Returns false for any unrecognised name.
	 */
	public boolean setGameMode(String GamemodeName) {

		switch (GamemodeName.toLowerCase()) {
		case "teamdeathmatch" :
		case "tdm" : 		

			// The lookup uses the exact key "TeamDeathMatch"; if that key is absent, get returns
			// null and no mode is selected.
			currentGameMode = gameModes.get("TeamDeathMatch");
			objective.setDisplayName("Team Death Match");
			redScore = objective.getScore(ChatColor.RED + "Red Team");
			blueScore = objective.getScore(ChatColor.BLUE + "Blue Team");

			updateScoreBoard();

			break;
		default : return false; 
		}


		return true;
	}



	/**
	 * Score index 0 is red, 1 is blue. Does nothing until setGameMode has created the score
	 * entries, or while no mode is selected.
	 */
	public void updateScoreBoard() {
		if (blueScore != null && redScore != null && currentGameMode != null) {
			blueScore.setScore(currentGameMode.getScore()[1]);
			redScore.setScore(currentGameMode.getScore()[0]);
		}
	}

	/**
	 * Each key is followed by ", ", including the last one.
	 */
	public String getGamemodesAsString() {
		String string = "";
		for (String key : gameModes.keySet()) {
			string = string + "[" + key + "], ";
		}
		return string;
	}

	/**
	 * Exact, case-sensitive key match, unlike setGameMode.
	 */
	public boolean hasGameMode(String gameMode) {
		if (gameModes.containsKey(gameMode)) {
			return true;
		}
		return false;

	}

	public void removeGameMode(String gameMode) {
		// Hashtable.remove returns the removed mode, so deleting the selected mode also clears the
		// selection.
		if (gameModes.remove(gameMode) == currentGameMode) currentGameMode = null;
		plugin.saveArena(this);
	}


	public boolean getFriendlyFire() {	return friendlyFire;}

	/**
	 * Saves right after the change, like the other setters.
	 */
	public void setFrendlyFire(boolean allowed) {	friendlyFire = allowed;
	plugin.saveArena(this);
	}



}
