/*
 * Defines the contract every snowball-fight game mode fills in for an Arena: the arena forwards
 * block, hit and move events to it, asks it for the score and whether the game is over, resets it
 * between games and saves its settings as JSON. Subclasses rebuild those settings through the JSON
 * constructor.
 */
package Dusted.Ham.SnowballFight.GameModes;

import Dusted.Ham.SnowballFight.Arena;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public abstract class GameMode {

    protected Arena arena;
    protected String name;

    public GameMode(Arena arena) {
        this.arena = arena;
    }

    public GameMode(Arena arena, JSONObject obj) {
        this.arena = arena;
    }

    abstract public boolean onPlayerBreakBlockEvent(Block b, Player p);
    abstract public boolean onPlayerPlaceBlockEvent(Block b, Player p);

    abstract public void onPlayerHitPlayerEvent(Player playerThrower, Player playerHit);

    abstract public void onPlayerMoveEvent(Player p);

    abstract public JSONObject getAsJson();

    abstract public boolean isGameOver();

    /**
     * Each subclass chooses how many entries the array holds and what each index means.
     */
    abstract public int[] getScore();

    abstract public void reset();

}
