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
}
