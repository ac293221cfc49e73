/*
 * Starts a Continuous game at the first difficulty, then finishes each level with the cheat code
 * and 'p' and checks which level each save names.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** A Continuous game plays the levels in nextStage's order, with no story. */
public class ContinuousTest {

    private static void completeLevel() {
        Player.type(new String(GameScreen.cheatCode) + "p");
    }

    @Test
    public void levelsFollowNextStage() {
        Player.start();
        Player.choose(1);
        Player.choose(0);
        Player.waitForLevel("1@1@0@F@5");
        assertFalse(Player.game().historyMode);

        // The cheat leaves 10 lives, so every later save ends in 10.
        completeLevel();
        Player.waitForLevel("2@1@0@F@10");
        completeLevel();
        Player.waitForLevel("3@1@0@F@10");
        completeLevel();
        Player.waitForLevel("6@1@0@F@10");
    }
}
