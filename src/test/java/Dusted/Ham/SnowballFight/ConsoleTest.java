package Dusted.Ham.SnowballFight;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the stand-in server in-process, in a fresh folder, with the plug-in from the test classpath.
 */
public abstract class ConsoleTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Starts the server; a second call is a new start in the same folder. Returns what it printed.
	 */
	protected String start() throws Exception {
		output.reset();
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		return output.toString("UTF-8");
	}

	/**
	 * Feeds the console lines and returns what the server printed meanwhile.
	 */
	protected String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			if (!server.line(line)) server.stop();
		}
		return output.toString("UTF-8");
	}

	/**
	 * The arena with Team Death Match, a red spawn at 10 64 10 and a blue one at 20 64 20.
	 */
	protected void arena(String name) throws Exception {
		run("/sbfadmin add arena " + name, "connect admin", "move admin 10 64 10", "admin /sbfadmin add spawn " + name + " red",
				"move admin 20 64 20", "admin /sbfadmin add spawn " + name + " blue", "/sbfadmin add gamemode tdm " + name);
	}

	/**
	 * Connects the players at the spawn, each with five snowballs of his own, and has them join the arena in turn.
	 */
	protected String join(String arena, String... names) throws Exception {
		String printed = "";
		for (String name : names) {
			run("connect " + name);
			server.getPlayer(name).getInventory().addItem(new ItemStack(Material.SNOW_BALL, 5));
			printed += run(name + " /sbf join " + arena);
		}
		return printed;
	}

	/**
	 * The arena the player's metadata names, or null.
	 */
	protected Arena arenaOf(String name) {
		return server.getPlayer(name).getMetadata("sbf_arena").isEmpty() ? null : (Arena)server.getPlayer(name).getMetadata("sbf_arena").get(0).value();
	}

	/**
	 * Whether the player is on the red team of his arena.
	 */
	protected boolean red(String name) {
		return arenaOf(name).isPlayerRedTeam(server.getPlayer(name));
	}

	/**
	 * Stops the server, replaces the text in the arena's file and starts again.
	 */
	protected void editArenaFile(String arena, String text, String replacement) throws Exception {
		run("stop");
		Path file = new File(folder.getRoot(), "plugins/SnowballFight/Arenas/" + arena + ".json").toPath();
		Files.write(file, new String(Files.readAllBytes(file), "UTF-8").replace(text, replacement).getBytes("UTF-8"));
		start();
	}
}
