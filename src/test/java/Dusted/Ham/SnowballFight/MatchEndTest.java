/*
 * Checks how a Team Death Match ends once a team reaches the arena's WinScore, which is lowered to
 * 2 by rewriting a1's file so that two hits finish it. playToTheEnd is shared by both tests and
 * leaves the match over.
 */
package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MatchEndTest extends ConsoleTest {

	/**
	 * Arena a1, whose file sets WinScore 2, with alice and bob in its match.
	 */
	@Before
	public void matchToTwo() throws Exception {
		start();
		arena("a1");
		// The arena must exist before its file can be edited, and editArenaFile restarts the
		// server so the plug-in reads the new score.
		editArenaFile("a1", "\"WinScore\":25", "\"WinScore\":2");
	}

	private String playToTheEnd() throws Exception {
		join("a1", "alice", "bob");
		String team = arenaOf("alice").isPlayerRedTeam(server.getPlayer("alice")) ? "RED" : "BLUE";
		String end = run("hit alice bob", "hit alice bob");
		assertTrue(end.contains("[alice]  Match over " + team + " WON ! "));
		assertTrue(end.contains("[bob]  Match over " + team + " WON ! "));
		return end;
	}

	@Test
	public void atTheWinScorePlayersGetTheirSnapshotBackAndWait() throws Exception {
		String end = playToTheEnd();
		// With a1 the only arena, none has room after the end, so players go to the waiting queue.
		assertTrue(end.contains("[bob]  All the arenas are full, you have been put in the waiting match queue."));
		String shown = run("show alice");
		assertTrue(shown.contains("alice at world 0.0 64.0 0.0,"));
		assertTrue(shown.contains("alice inventory [SNOW_BALL x5]\nalice armour []\nalice sidebar null"));
		assertNull(arenaOf("alice"));
		assertNull(arenaOf("bob"));
		assertTrue(run("bob /sbf join").contains("you are already in the waiting for match queue"));
	}

	@Test
	public void atTheWinScorePlayersMoveToAnotherArenaWithRoom() throws Exception {
		arena("a2");
		playToTheEnd();
		assertEquals("a2", arenaOf("alice").getName());
		assertEquals("a2", arenaOf("bob").getName());
	}
}
