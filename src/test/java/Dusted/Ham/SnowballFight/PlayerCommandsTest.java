/*
 * Checks the player command /sbf: joining the global queue or an arena's queue, starting a match,
 * leaving with the pre-match state given back, and refusals. Each test starts with arena a1 from
 * ConsoleTest.
 */
package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayerCommandsTest extends ConsoleTest {

	@Before
	public void startWithArena() throws Exception {
		start();
		arena("a1");
	}

	@Test
	public void joinWaitsInTheGlobalQueueUntilASecondPlayerStartsAMatch() throws Exception {
		assertEquals("[alice]  You have been added to the waiting for match queue.\n", run("connect alice", "alice /sbf join"));
		// The second player starts the match in a1, the only arena, and both are told, bob first.
		// play is accepted like join.
		assertEquals("[bob]  You have joined arena: a1\n[alice]  You have joined arena: a1\n", run("connect bob", "bob /sbf play"));
		assertNotEquals(red("alice"), red("bob"));
		String colour = red("bob") ? "RED" : "BLUE";
		String shown = run("show bob");
		assertTrue(shown.contains("bob at world " + (red("bob") ? "10.0 64.0 10.0," : "20.0 64.0 20.0,")));
		// bob connected by a plain line, so his inventory holds only the kit: 32 snowballs and
		// spare leggings in the team colour.
		assertTrue(shown.contains("bob inventory [SNOW_BALL x32, LEATHER_LEGGINGS x1 " + colour + "]"));
		assertTrue(shown.contains("bob armour [LEATHER_BOOTS x1 " + colour + ", LEATHER_LEGGINGS x1 BLACK, LEATHER_CHESTPLATE x1 " + colour + ", LEATHER_HELMET x1 " + colour + "]"));
		assertTrue(shown.contains("bob sidebar Team Death Match {Red Team=0, Blue Team=0}"));
	}

	@Test
	public void joinArenaWaitsInItsOwnQueueAndRefusesAnUnknownArena() throws Exception {
		assertEquals("[alice]  Arena: a9 does not exist\n", run("connect alice", "alice /sbf join a9"));
		assertEquals("[alice]  You have been added to the waiting for match queue, for: a1\n", run("alice /sbf join a1"));
		assertEquals("[alice]  you are already in a waiting for match queue, arena: a1\n", run("alice /sbf join"));
		assertEquals("[bob]  You have joined arena: a1\n[alice]  You have joined arena: a1\n", run("connect bob", "bob /sbf join a1"));
	}

	@Test
	public void quitGivesTheSnapshotBack() throws Exception {
		join("a1", "alice", "bob");
		// alice is moved away first so that her return to 0 64 0, where connect placed her, proves
		// her position was restored.
		assertEquals("[alice]  You have left the Match.\n", run("move alice 30 64 30", "alice /sbf leave"));
		String shown = run("show alice");
		assertTrue(shown.contains("alice at world 0.0 64.0 0.0,"));
		// The five snowballs join() gave her are back and the kit is gone.
		assertTrue(shown.contains("alice inventory [SNOW_BALL x5]\nalice armour []\nalice sidebar null"));
		assertNull(arenaOf("alice"));
		// quit is taken like leave, and with nothing to leave it only says so.
		assertEquals("[alice]  you were not in any queues or arenas\n", run("alice /sbf quit"));
	}

	@Test
	public void unknownWordsAndTheConsoleAreRefused() throws Exception {
		assertEquals("[alice] \" /Sbf dance \" is not a valid command\n", run("connect alice", "alice /sbf dance"));
		assertEquals("[console]  \"/SBF\" can only be used as a Player.\n", run("/sbf join"));
	}
}
