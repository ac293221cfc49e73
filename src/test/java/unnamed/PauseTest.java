/*
 * Shoots one enemy so the score is above zero. It then pauses the level and picks Continue, and
 * checks that the same Scene object comes back with its score and lives unchanged, in memory and
 * in the save.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A soft key in a level opens the menu in mode 1, and Continue resumes the level. */
public class PauseTest {

    @Test
    public void continueResumesTheLevelWithItsScoreAndLives() {
        Player.start();
        Player.choose(1);
        Player.choose(0);
        Player.waitForLevel("1@1@0@F@5");
        Player.waitFor("an enemy", 30000, () -> Player.typeable(1) != null);
        Player.type(Player.word(Player.typeable(1)));
        Player.waitFor("the shot", 2000, () -> Player.scene().score > 0);
        Scene scene = Player.scene();
        int score = scene.score;
        int lives = scene.lives;

        Player.key(Player.LEFT_SOFT);
        Player.waitForMenu();
        assertEquals(1, Player.game().mode);
        // In mode 1 the list starts at Continue, so no move is needed.
        Player.choose(0);

        Player.waitFor("the level", 5000, () -> Screen.manager.screen instanceof GameScreen && !scene.paused);
        assertSame(scene, Player.scene());
        assertEquals(score, scene.score);
        assertEquals(lives, scene.lives);
        // substring(4) skips the level and round fields "1@1@", leaving score, history flag and
        // lives.
        assertEquals(score + "@F@" + lives, Utils.loadString("joetyper_game").substring(4));
    }
}
