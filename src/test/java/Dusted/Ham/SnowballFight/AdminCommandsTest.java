/*
 * Drives the plug-in's /sbfadmin command through ConsoleTest's harness and compares the printed
 * text exactly. The TemporaryFolder rule gives each test an empty folder and @Before starts a
 * server there, so no arena carries over between tests. A test that runs "stop" and then start()
 * gets a new server in the same folder, so whatever survives must come from what the plug-in saved
 * there. Lines starting with "/" come from the console. Commands that need a position are typed by
 * a connected player as "name /command".
 */
package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class AdminCommandsTest extends ConsoleTest {

	@Before
	public void startServer() throws Exception {
		start();
	}

	@Test
	public void toggleArenaFlipsItAndItStaysAfterARestart() throws Exception {
		run("/sbfadmin add arena a1", "/sbfadmin add arena a2");
		assertTrue(run("/sbfadmin toggle arena a1").contains("[console] toggled a1 to [active]\n"));
		assertEquals("[console] active arenas:arenas: [a1]\n", run("/sbfadmin get active"));
		// stop makes run() disable the plug-in, and start() builds a new server in the same
		// folder, so the active state below is read back from disk.
		run("stop");
		start();
		assertEquals("[console] active arenas:arenas: [a1]\n", run("/sbfadmin get active"));
		assertEquals("[console] inactive arenas:arenas: [a2]\n", run("/sbfadmin get inactive"));
		assertTrue(run("/sbfadmin toggle active a1").contains("[console] toggled a1 to [inactive]\n"));
	}

	@Test
	public void toggleArenaWithoutANameSaysSo() throws Exception {
		assertEquals("[console] no arena specified, format: sbfadmin toggle [arena]\n", run("/sbfadmin toggle arena"));
	}

	@Test
	public void getBorderTellsTheBorderThatSetBorderGave() throws Exception {
		// The corners are the admin's positions when each set command runs: 5.7 64 5.2, then 30 70
		// 30. The last move shows the border does not follow him afterwards.
		run("/sbfadmin add arena a1", "connect admin 5.7 64 5.2", "admin /sbfadmin set border a1 1", "move admin 30 70 30",
				"admin /sbfadmin set border a1 2", "move admin 90 90 90");
		// 5.7 is printed as 5.0, so X is taken as the block coordinate, floor(5.7). Only X and Y
		// appear in the message.
		String border = "border from a1: from X 5.0 to X 30.0, from y 64.0 to Y70.0\n";
		assertEquals("[admin] " + border, run("admin /sbfadmin get border a1"));
		assertEquals("[console] " + border, run("/sbfadmin get border a1"));
	}

	@Test
	public void getBorderOfAnUnknownArenaSaysSo() throws Exception {
		assertEquals("[console] couldn't find arena a9, format: \"sbfadmin get border [arena]\"\n", run("/sbfadmin get border a9"));
	}

	@Test
	public void toggleFriendlyFireSaysTheNewStateAndThenTeamMatesRespawnWhenHit() throws Exception {
		arena("a1");
		assertTrue(run("/sbfadmin toggle frendly fire a1").contains("[console] toggled frendly fire in arena a1 to [active]\n"));
		assertEquals("[console] frendly fire in arena a1 is[active]\n", run("/sbfadmin get friendly fire a1"));
		join("a1", "ann", "bob", "cid");
		// Three players split two to one, and the test relies on cid, the third to join, sharing a
		// team with ann or bob; mate is that one.
		String mate = red("cid") == red("ann") ? "ann" : "bob";
		// mate is moved off his spawn first so that a respawn shows up as a jump back to it.
		String shown = run("move " + mate + " 30 64 30", "hit cid " + mate, "show " + mate);
		assertTrue(shown.contains(mate + " at world " + (red(mate) ? "10.0 64.0 10.0," : "20.0 64.0 20.0,")));
		// With friendly fire on, the hit respawns the team mate but scores nothing.
		assertTrue(shown.contains("{Red Team=0, Blue Team=0}"));
		assertTrue(run("/sbfadmin toggle frendly fire a1").contains("[console] toggled frendly fire in arena a1to [inactive]\n"));
		assertEquals("[console] frendly fire in arena a1 is[inactive]\n", run("/sbfadmin get friendly fire a1"));
	}

	@Test
	public void toggleFriendlyFireInAnUnknownArenaSaysSo() throws Exception {
		assertEquals("[console] couldn't find arena a9, format: \"sbfadmin toggle frendly fire [arena]\"\n", run("/sbfadmin toggle frendly fire a9"));
	}

	@Test
	public void aDeletedArenaStaysGoneAfterARestart() throws Exception {
		run("/sbfadmin add arena a1", "/sbfadmin add arena a2");
		// The restart below must not bring a1 back, so deletion has to reach what is saved on
		// disk, not just memory.
		assertEquals("[console] arena a1 succesfully removed\n", run("/sbfadmin delete arena a1"));
		run("stop");
		start();
		assertEquals("[console] arenas: [a2]\n", run("/sbfadmin get arenas"));
	}

	@Test
	public void deletingAnUnknownArenaSaysSo() throws Exception {
		assertEquals("[console] arena a9 could not be found. format is: sbfadmin delete arena [arenaname]\n", run("/sbfadmin delete arena a9"));
	}

	@Test
	public void addArenaASecondTimeSaysItExists() throws Exception {
		assertTrue(run("/sbfadmin add arena a1").contains("[console] Successfully created fighting arena a1\n"));
		assertEquals("[console] this arena a1 already exists\n", run("/sbfadmin add arena a1"));
	}

	@Test
	public void spawnsAreAddedByPlayersForATeamListedAndDeleted() throws Exception {
		run("/sbfadmin add arena a1", "connect admin 10.26 64 10");
		// The admin stands at 10.26 64 10, so the spawn is taken from his position.
		assertTrue(run("admin /sbfadmin add spawn a1 red").contains("[admin] succesfully added a spawnpoint to team red\n"));
		assertEquals("[admin] unvalid team specified, format: /sbfadmin add spawnpoint [arenaname] [red/blue]\n", run("admin /sbfadmin add spawn a1 green"));
		assertEquals("[console] this command is only for players\n", run("/sbfadmin add spawn a1 red"));
		// Spawns are listed by index from 0, with X and Y only. 10.26 is printed as 10.3, rounded
		// to one decimal, unlike the floored border corners.
		assertEquals("[console] Spawnpoints from arena a1: spawns[0, X  = 10.3, Y = 64.0]\n", run("/sbfadmin get spawns a1 red"));
		assertEquals("[console] 1'th spawnpoint doesn't exist in arena a1\n", run("/sbfadmin delete spawn a1 1 red"));
		assertTrue(run("/sbfadmin delete spawn a1 0 red").contains("[console] 0'th spawnpoint is succesfully deleted from arena a1\n"));
		assertEquals("[console] Spawnpoints from arena a1: spawns\n", run("/sbfadmin get spawns a1 red"));
	}

	@Test
	public void gameModesAreAddedListedAndDeleted() throws Exception {
		run("/sbfadmin add arena a1");
		// The short name tdm is accepted and stored as TeamDeathMatch, the name that delete and
		// the listing use. ffa is not known.
		assertEquals("[console] gamemode [ffa] not found, format: sbfadmin add gamemode [gamemode] [arena]\n", run("/sbfadmin add gamemode ffa a1"));
		assertTrue(run("/sbfadmin add gamemode tdm a1").contains("[console] succesfully added gamemode [TeamDeathMatch] to [a1]\n"));
		assertEquals("[console] gamemodes from a1: [TeamDeathMatch], \n", run("/sbfadmin get gamemodes a1"));
		run("/sbfadmin delete gamemode TeamDeathMatch a1");
		assertEquals("[console] gamemodes from a1: \n", run("/sbfadmin get gamemodes a1"));
	}

	@Test
	public void anArenaWhoseModeWasDeletedKeepsPlayersWaitingAndLoadsAgain() throws Exception {
		arena("a1");
		// With its only mode deleted, a1 cannot start a match, so both joiners stay queued.
		run("/sbfadmin delete gamemode TeamDeathMatch a1");
		String queued = "  You have been added to the waiting for match queue, for: a1\n";
		assertEquals("[alice]" + queued + "[bob]" + queued, join("a1", "alice", "bob"));
		run("stop");
		start();
		assertEquals("[console] arenas: [a1]\n", run("/sbfadmin get arenas"));
		run("/sbfadmin add gamemode tdm a1");
		// After the restart and with tdm back, the second joiner starts the match and both are
		// told, bob first.
		assertEquals("[alice]" + queued + "[bob]  You have joined arena: a1\n[alice]  You have joined arena: a1\n", join("a1", "alice", "bob"));
	}

	@Test
	public void maxPlayersTakesANumberFromTwoAndKeepsOthersWaiting() throws Exception {
		arena("a1");
		// The count must parse as a number and be at least 2: 1 is refused and 2 accepted.
		assertEquals("[console] didn't receive a number, format: \"sbfadmin set max players[players] [arena]\"\n", run("/sbfadmin set max players x a1"));
		assertEquals("[console] minimum players has to be above 2, format: \"sbfadmin set max players[players] [arena]\"\n", run("/sbfadmin set max players 1 a1"));
		assertTrue(run("/sbfadmin set max players 2 a1").contains("[console] successfully set the max players in arena a1 to 2\n"));
		join("a1", "alice", "bob");
		// alice and bob fill the two places, so carl waits in a1's own queue.
		assertEquals("[carl]  You have been added to the waiting for match queue, for: a1\n", join("a1", "carl"));
	}

	@Test
	public void missingWordsGetTheirHint() throws Exception {
		assertEquals("[console] no arguments given, try \"help\"\n", run("/sbfadmin"));
		assertEquals("[console] try \"sbfadmin get [arenas, spawns, gamemodes, border, active, inactive]\"\n", run("/sbfadmin get"));
		assertEquals("[console] not enough arguments, format: sbfadmin get spawnpoints from [arenaname] [red/blue]\n", run("/sbfadmin get spawns a1"));
	}
}
