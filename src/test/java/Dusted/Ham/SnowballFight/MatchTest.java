/*
 * Checks the rules the plug-in applies to players inside a running match in a1, and to those
 * outside it, through events the stub server fires. Each test starts with arena a1 from
 * ConsoleTest, and most add players with join(). The output of show, or the printed "cancelled"
 * line of each event, tells what the plug-in did.
 */
package Dusted.Ham.SnowballFight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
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
		// 5 64 5 counts as inside a1 and 50 64 50 as outside. Only breaking is turned off, and
		// carl, who is not in the match, may break anywhere.
		assertEquals("BlockBreakEvent cancelled: true\n", run("break alice 5 64 5"));
		assertEquals("BlockPlaceEvent cancelled: false\n", run("place alice 5 64 5"));
		assertEquals("BlockBreakEvent cancelled: false\n", run("break alice 50 64 50"));
		assertEquals("BlockBreakEvent cancelled: false\n", run("break carl 5 64 5"));
	}

	/**
	 * The position show prints for a player standing at his team's spawn.
	 */
	private String spawnOf(String name) {
		return name + " at world " + (red(name) ? "10.0 64.0 10.0," : "20.0 64.0 20.0,");
	}

	@Test
	public void aHitOnTheOtherTeamScoresAndRespawnsAndOnATeamMateDoesNeither() throws Exception {
		join("a1", "ann", "bob", "cid");
		String mate = red("cid") == red("ann") ? "ann" : "bob";
		String other = mate.equals("ann") ? "bob" : "ann";
		// Both are moved off their spawns first so that a respawn shows up as a change of
		// position.
		String shown = run("move " + mate + " 30 64 30", "move " + other + " 30 64 30", "hit cid " + mate, "show " + mate);
		assertTrue(shown.contains(mate + " at world 30.0 64.0 30.0,"));
		// Friendly fire is off by default, so the hit on the team mate neither moves him nor
		// scores.
		assertTrue(shown.contains("{Red Team=0, Blue Team=0}"));
		shown = run("hit cid " + other, "show " + other);
		assertTrue(shown.contains(spawnOf(other)));
		// The hit on the other team scores one point for cid's team.
		assertTrue(shown.contains(red("cid") ? "{Red Team=1, Blue Team=0}" : "{Red Team=0, Blue Team=1}"));
	}

	@Test
	public void deathKeepsTheLevelDropsNothingAndRespawnsAtATeamSpawnAfterTenTicks() throws Exception {
		join("a1", "alice", "bob");
		assertEquals("PlayerDeathEvent cancelled: false\ndrops left: [], level kept: true\nPlayerRespawnEvent cancelled: false\n", run("die alice"));
		// After nine ticks alice is still where the stub's death put her, the world spawn. The
		// tenth tick moves her to her team's spawn and refills her snowballs.
		assertTrue(run("wait 9", "show alice").contains("alice at world 0.0 64.0 0.0,"));
		String shown = run("wait 1", "show alice");
		assertTrue(shown.contains(spawnOf("alice")));
		assertTrue(shown.contains("alice inventory [SNOW_BALL x32, "));
	}

	@Test
	public void onlySnowballsMayBeDroppedInAMatch() throws Exception {
		join("a1", "alice", "bob");
		assertEquals("[alice] You may only drop snowballs whilst playing Snowball Fight\nPlayerDropItemEvent cancelled: true\n", run("drop alice LEATHER_HELMET"));
		assertEquals("PlayerDropItemEvent cancelled: false\n", run("drop alice SNOW_BALL"));
	}

	@Test
	public void sneakingInAMatchSpeedsUp() throws Exception {
		join("a1", "alice", "bob");
		run("connect carl");
		// Sneaking sets walk speed 0.7 and releasing puts back 0.2, but only for players in a
		// match.
		assertTrue(run("sneak alice on", "show alice").contains("walk speed 0.7,"));
		assertTrue(run("sneak alice off", "show alice").contains("walk speed 0.2,"));
		assertTrue(run("sneak carl on", "show carl").contains("walk speed 0.2,"));
	}

	@Test
	public void disconnectingLeavesTheMatch() throws Exception {
		join("a1", "alice", "bob");
		assertEquals("[alice]  You have left the Match.\nPlayerQuitEvent cancelled: false\n", run("disconnect alice"));
		// bob is still in the match, so alice joins it straight away.
		assertEquals("[alice]  You have joined arena: a1\n", run("connect alice", "alice /sbf join a1"));
	}

	@Test
	public void hostileMobsCannotSpawnInsideAnArena() throws Exception {
		assertEquals("CreatureSpawnEvent cancelled: true\n", run("mob CREEPER 5 64 5"));
		assertEquals("CreatureSpawnEvent cancelled: false\n", run("mob CREEPER 50 64 50"));
		CreatureSpawnEvent cancelledElsewhere = new CreatureSpawnEvent(new Location(server.getWorld("world"), 50, 64, 50), EntityType.CREEPER);
		cancelledElsewhere.setCancelled(true);
		server.getPluginManager().callEvent(cancelledElsewhere);
		// An event already cancelled outside the arena stays cancelled, because the plug-in does
		// not uncancel it.
		assertTrue(cancelledElsewhere.isCancelled());
	}

	@Test
	public void withAutoBalanceOnlyAPlayerOnTheLargerTeamMaySwitch() throws Exception {
		join("a1", "ann", "bob", "cid");
		// With three players, cid is on the team of two, so whichever of ann and bob is not with
		// cid is alone on the smaller team.
		String alone = red("cid") == red("ann") ? "bob" : "ann";
		Arena a1 = arenaOf("cid");
		assertFalse(a1.requestTeamSwitch(server.getPlayer(alone)));
		boolean wasRed = red("cid");
		assertTrue(a1.requestTeamSwitch(server.getPlayer("cid")));
		assertNotEquals(wasRed, red("cid"));
		assertTrue(run("show cid").contains(spawnOf("cid")));
	}
}
