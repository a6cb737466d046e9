/*
 * Scores a two-team snowball match: a hit on an opposing player gives the thrower's team a point
 * and respawns the victim, and the game ends when either team reaches winScore. Only winScore is
 * saved and loaded; the scores start at zero and reset() zeroes them again.
 */
package Dusted.Ham.SnowballFight.GameModes;

import Dusted.Ham.SnowballFight.Arena;

import java.util.logging.Level;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class TeamDeathMatch extends GameMode {

    int winScore;
    int[] scores;

    public TeamDeathMatch(Arena arena) {
        super(arena);
        // The default target, also used when JSON loading fails.
        winScore = 25;
        scores = new int[2];
    }

    public TeamDeathMatch(Arena arena, JSONObject obj) {
        super(arena, obj);
        winScore = 25;

        try {
            // If WinScore is missing or not a number, the error is logged and winScore stays 25.
            winScore = ((Number) obj.get("WinScore")).intValue();
        } catch (Exception e) {
            arena.getPlugin().getLogger().log(Level.SEVERE, "error while loading gamemode [" + getClass().getName() + "] from arena [" + arena.getName() + "]" + e.toString());
        }

        // Index 0 is the red team's score and index 1 is blue's, as onPlayerHitPlayerEvent
        // increments them.
        scores = new int[2];
    }

    @Override
    public boolean onPlayerBreakBlockEvent(Block b, Player p) {
        // Both block handlers return false for every block and player.
        return false;
    }

    @Override
    public boolean onPlayerPlaceBlockEvent(Block b, Player p) {
        return false;
    }

    @Override
    public void onPlayerHitPlayerEvent(Player playerThrower, Player playerHit) {

        // thrower on red team
        if (arena.isPlayerRedTeam(playerThrower)) {

            // thrower and hit player on red team
            if (arena.isPlayerRedTeam(playerHit)) {
                // if friendly fire is ON then respawn the just hit player on red team
                if (arena.getFriendlyFire()) {
                    // Same-team hits score nothing; the victim respawns only when friendly fire is
                    // on. The second argument is true here because the hit player is red.
                    arena.respawnPlayer(playerHit, true);
                }
            } else {
                // Red hits a non-red player: red scores, the victim respawns with false, and the
                // scoreboard is refreshed after the score changes.
                scores[0]++;
                arena.respawnPlayer(playerHit, false);
                arena.updateScoreBoard();
            }
        }

        // thrower on blue team
        else {

            // hit player on red team
            if (arena.isPlayerRedTeam(playerHit)) {

                // Blue hits red: blue scores and the red victim respawns with true.
                scores[1]++;
                arena.respawnPlayer(playerHit, true);
                arena.updateScoreBoard();

            } else {
                if (arena.getFriendlyFire()) {
                    arena.respawnPlayer(playerHit, false);
                }
            }
        }

    }

    @Override
    public void onPlayerMoveEvent(Player p) {
    }

    @Override
    public JSONObject getAsJson() {
        JSONObject obj = new JSONObject();
        // Scores are not written, so a reload starts at zero.
        obj.put("WinScore", winScore);
        return obj;
    }

    @Override
    public void reset() {
        // A fresh array puts both teams back at zero.
        scores = new int[2];
    }

    @Override
    public boolean isGameOver() {
        // With the default winScore of 25, scores of {25, 3} end the game.
        if (scores[0] >= winScore) return true;
        if (scores[1] >= winScore) return true;
        return false;
    }

    @Override
    public int[] getScore() {
        // Returns the live array, so a caller's writes change the scores this class checks.
        return scores;
    }
}
