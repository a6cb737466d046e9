// Stand-in for the Bukkit server, not the real one: one world, "world", with its spawn at 0 64 0;
// it loads the plug-ins in plugins/ and reads console lines on standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Location spawn = new Location(world, 0, 64, 0);
	private final CommandSender console;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler;
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	/**
	 * A server run in that folder, printing on out.
	 */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new CommandSender("console", out);
		this.pluginManager = new PluginManager(out);
		this.scheduler = new BukkitScheduler(out);
		new File(folder, "plugins").mkdirs();
		// Each new Server overwrites the static one, so a test can start again in the same JVM.
		// Bukkit.setServer in Bukkit refuses a second server.
		Bukkit.server = this;
	}

	public World getWorld(String name) {return world.getName().equals(name) ? world : null;}
	/**
	 * Exact, case-sensitive lookup of a connected name. Bukkit's getPlayer(String) also matches
	 * case-insensitively and by name prefix.
	 */
	public Player getPlayer(String name) {return players.get(name);}
	public PluginManager getPluginManager() {return pluginManager;}
	public BukkitScheduler getScheduler() {return scheduler;}
	public ScoreboardManager getScoreboardManager() {return scoreboardManager;}

	/**
	 * Loads the plug-in whose plugin.yml that class loader holds: its main class gets the data
	 * folder plugins/NAME, a logger named after it and its commands, then is enabled.
	 */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		final String name = (String)description.get("name");
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins" + File.separator + name), new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				out.println("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
			}
		});
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> pluginCommands = (Map<String, Map<String, Object>>)description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : pluginCommands.entrySet()) {
			// Only the name and usage of each command are read, so aliases in plugin.yml are not
			// registered, unlike Bukkit.
			commands.put(command.getKey().toLowerCase(), new Command(command.getKey(), (String)command.getValue().get("usage"), plugin));
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Runs one console line; false once it says stop.
	 */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			// Connecting fires no PlayerJoinEvent here, unlike a Bukkit server.
			case "connect": players.put(words[1], new Player(words[1], words.length > 2 ? location(words, 2) : spawn, out)); break;
			case "move": player(words[1]).teleport(location(words, 2)); break;
			case "hit": fire(new EntityDamageByEntityEvent(new Snowball(player(words[1])), player(words[2]))); break;
			case "die": die(player(words[1])); break;
			case "sneak":
				if (!words[2].matches("on|off")) throw new IllegalArgumentException();
				fire(new PlayerToggleSneakEvent(player(words[1]), words[2].equals("on")));
				break;
			case "drop": fire(new PlayerDropItemEvent(player(words[1]), new Item(new ItemStack(Material.valueOf(words[2]))))); break;
			case "break": fire(new BlockBreakEvent(new Block(location(words, 2)), player(words[1]))); break;
			case "place": fire(new BlockPlaceEvent(new Block(location(words, 2)), player(words[1]))); break;
			case "mob": fire(new CreatureSpawnEvent(location(words, 2), EntityType.valueOf(words[1]))); break;
			case "wait": scheduler.passTicks(Long.parseLong(words[1])); break;
			case "show": show(player(words[1])); break;
			case "disconnect": fire(new PlayerQuitEvent(player(words[1]))); players.remove(words[1]); break;
			case "stop": return false;
			default:
				if (words[0].startsWith("/")) command(console, words, 0);
				else if (words.length > 1 && words[1].startsWith("/")) command(player(words[0]), words, 1);
				else throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			out.println("unknown line: " + line);
		}
		return true;
	}

	/**
	 * Disables the plug-ins.
	 */
	public void stop() {
		// Only the plug-ins are disabled, and connected players stay in the map, whereas a Bukkit
		// server disconnects players when it shuts down.
		for (JavaPlugin plugin : plugins) plugin.onDisable();
		plugins.clear();
	}

	private Player player(String name) {
		if (!players.containsKey(name)) throw new IllegalArgumentException(name);
		return players.get(name);
	}

	private Location location(String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	private Event fire(Event event) {
		pluginManager.callEvent(event);
		out.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
		return event;
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		if (!commands.containsKey(label.toLowerCase())) {
			sender.sendMessage("Unknown command.");
			return;
		}
		commands.get(label.toLowerCase()).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	/**
	 * The inventory is dropped, then the player respawns at the spawn.
	 */
	private void die(Player player) {
		List<ItemStack> drops = items(player.getInventory().getContents());
		drops.addAll(items(player.getInventory().getArmorContents()));
		PlayerDeathEvent death = (PlayerDeathEvent)fire(new PlayerDeathEvent(player, drops));
		out.println("drops left: " + drops + ", level kept: " + death.getKeepLevel());
		player.getInventory().clear();
		player.setHealth(20);
		player.setFoodLevel(20);
		player.teleport(spawn);
		fire(new PlayerRespawnEvent(player));
	}

	/**
	 * The items held, empty slots left out.
	 */
	private static List<ItemStack> items(ItemStack[] slots) {
		List<ItemStack> items = new ArrayList<>(Arrays.asList(slots));
		items.removeAll(Collections.singleton(null));
		return items;
	}

	private void show(Player player) {
		String name = player.getName();
		Scoreboard scoreboard = player.getScoreboard();
		out.println(name + " at " + player.getLocation() + ", walk speed " + player.getWalkSpeed() + ", health " + player.getHealth() + ", food " + player.getFoodLevel());
		out.println(name + " inventory " + items(player.getInventory().getContents()));
		out.println(name + " armour " + items(player.getInventory().getArmorContents()));
		out.println(ChatColor.stripColor(name + " sidebar " + (scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR))));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
		for (File jar : new File(server.folder, "plugins").listFiles()) {
			if (jar.getName().endsWith(".jar")) server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {}
		server.stop();
	}
}
