/*
 * Picks Continuous Mode at its second difficulty, which the save shows as round 2. It then shoots
 * one enemy and waits to be hit once. After that it shoots every typeable enemy until the level
 * ends and level 2 begins.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A level of a new Continuous game, played on the keypad. */
public class PlayLevelTest {

    @Test
    public void shootingFiringAndTheEndOfTheScript() {
        Player.start();
        Player.choose(1);
        Player.choose(1);
        Player.waitFor("level 1", 10000, () -> Screen.manager.screen instanceof GameScreen && Player.scene().state == 11);
        assertEquals("1@2@0@F@5", Utils.loadString("joetyper_game"));

        Player.waitFor("an enemy", 30000, () -> Player.typeable(1) != null);
        Actor enemy = Player.typeable(1);
        Player.type(Player.word(enemy));
        Player.waitFor("the shot", 2000, () -> enemy.state == 3 || enemy.state == -1);
        // One enemy of style 1 is worth 10 points.
        assertEquals(10, Player.scene().score);

        int lives = Player.scene().lives;
        Player.waitFor("an enemy to fire", 30000, () -> Player.scene().lives < lives);
        assertEquals(lives - 1, Player.scene().lives);
        // State 12 follows the lost life.
        assertEquals("the red flash", 12, Player.scene().state);

        // Shoots every enemy until the script is spent and the level is complete.
        while (Player.scene().state != 15) {
            Actor next = Player.typeable(1);
            if (next != null) {
                Player.type(Player.word(next));
            }
            Player.sleep(50);
            assertTrue("lives left", Player.scene().lives > 0);
        }
        // The next level's save keeps round 2.
        Player.waitFor("level 2", 10000, () -> Utils.loadString("joetyper_game").startsWith("2@2@"));
        Player.waitFor("level 2 to play", 10000, () -> Player.scene().state == 11);
    }
}
