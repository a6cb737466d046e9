package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class MatchTest extends ConsoleTest {

	@Before
	public void startWithArena() throws Exception {
		start();
		arena("a1");
	}

	@Test
	public void blockSettingsOfTheArenaFileHoldForPlayersInItsMatchInsideItsBox() throws Exception {
		editArenaFile("a1", "\"BreakBlocks\":true", "\"BreakBlocks\":false");
		join("a1", "alice", "bob");
		run("connect carl");
		assertEquals("BlockBreakEvent cancelled: true\n", run("break alice 5 64 5"));
		assertEquals("BlockPlaceEvent cancelled: false\n", run("place alice 5 64 5"));
		assertEquals("BlockBreakEvent cancelled: false\n", run("break alice 50 64 50"));
		assertEquals("BlockBreakEvent cancelled: false\n", run("break carl 5 64 5"));
	}
}
