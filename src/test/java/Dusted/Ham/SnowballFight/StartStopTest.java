/*
 * Checks what the plug-in does on enable and disable: loading saved arena files, skipping one
 * whose world the server lacks, making its Arenas folder, and handing players their state back on
 * stop.
 */
package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class StartStopTest extends ConsoleTest {

	@Test
	public void savedArenasLoadOnEnableUnlessTheirWorldIsMissing() throws Exception {
		start();
		run("/sbfadmin add arena a1", "stop");
		File arenas = new File(folder.getRoot(), "plugins/SnowballFight/Arenas");
		String a1 = new String(Files.readAllBytes(new File(arenas, "a1.json").toPath()), "UTF-8");
		assertTrue(a1.startsWith("{\n\t\""));
		// far.json is a copy of a1 set in the nether, a world the stub server does not have, so it
		// must fail to load.
		Files.write(new File(arenas, "far.json").toPath(), a1.replace("\"world\"", "\"nether\"").replace("\"a1\"", "\"far\"").getBytes("UTF-8"));

		String started = start();
		assertTrue(started.contains("Loaded Arena: a1"));
		assertTrue(started.contains("failed to load Arena: [far] world doesn't exist"));
		assertEquals("[console] arenas: [a1]\n", run("/sbfadmin get arenas"));
		run("stop");
		// The failed file does not stop a1 from loading on the next start either.
		assertTrue(start().contains("Loaded Arena: a1"));
	}

	@Test
	public void enableMakesAMissingArenasFolderAndLoadsAFileWhoseCurrentModeIsMissing() throws Exception {
		new File(folder.getRoot(), "plugins/SnowballFight").mkdirs();
		start();
		arena("a1");
		// The mode key in the file is renamed, so the arena's current mode is missing from it, and
		// the arena must still load.
		editArenaFile("a1", "\"TeamDeathMatch\":{", "\"Other\":{");
		assertEquals("[console] arenas: [a1]\n", run("/sbfadmin get arenas"));
	}

	@Test
	public void stopGivesPlayersInAMatchTheirSnapshotBack() throws Exception {
		start();
		arena("a1");
		join("a1", "alice", "bob");
		String shown = run("stop", "show alice");
		assertTrue(shown.contains("alice at world 0.0 64.0 0.0,"));
		assertTrue(shown.contains("alice inventory [SNOW_BALL x5]\nalice armour []"));
		assertNull(arenaOf("alice"));
	}
}
