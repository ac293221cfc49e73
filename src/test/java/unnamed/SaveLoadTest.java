package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Each level's start saves the game, and Load Game resumes there. */
public class SaveLoadTest {

    @Test
    public void loadGameResumesTheSavedLevel() {
        Player.start();
        Player.choose(1);
        Player.choose(1);
        Player.waitForLevel("1@2@0@F@5");

        // The right soft key also opens the paused menu, where three down is Load Game.
        Player.key(Player.RIGHT_SOFT);
        Player.waitForMenu();
        Player.choose(3);
        Player.waitForLevel("1@2@0@F@5");

        // A save made in level 6 of a Continuous game
        Player.key(Player.RIGHT_SOFT);
        Player.waitForMenu();
        // Level 6, round 1, score 25, not History, 3 lives, as the asserts below check.
        Utils.saveString("joetyper_game", "6@1@25@F@3");
        Player.choose(3);
        Player.waitForLevel("6@1@25@F@3");
        assertFalse(Player.game().historyMode);
        assertEquals(25, Player.scene().score);
        assertEquals(3, Player.scene().lives);
    }
}
