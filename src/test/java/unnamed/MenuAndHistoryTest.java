/*
 * Walks the menu marker to History Mode's third difficulty and checks the chapter and the save of
 * level 1. Then it loads a save from level 14 and plays its chapter and boss, through the ending
 * to the result screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The menu's marker and a History game, from chapter 0 to the ending. */
public class MenuAndHistoryTest {

    @Test
    public void historyModePlaysChaptersAndLevelsInOrder() {
        Player.start();
        // The marker starts on History Mode; down, down, up leaves it on Continuous Mode, and
        // select opens its list of difficulties.
        Player.key(Player.DOWN);
        Player.key(Player.DOWN);
        Player.key(Player.UP);
        Player.key(Player.SELECT);
        // The right soft key goes back with the marker on Continuous Mode; up and select open
        // History Mode's list, and choose(2) picks its third entry, so round is 3.
        Player.key(Player.RIGHT_SOFT);
        Player.key(Player.UP);
        Player.key(Player.SELECT);
        Player.choose(2);

        Player.waitFor("chapter 0", 10000, () -> Screen.manager.screen instanceof StoryScreen);
        StoryScreen story = (StoryScreen) Screen.manager.screen;
        assertEquals(0, story.sceneIndex);
        assertTrue(Player.game().historyMode);
        assertEquals(3, Player.game().round);
        assertEquals(0, story.frameIndex);
        Player.key(Player.SELECT);
        Player.key(Player.SELECT);
        Player.key(Player.SELECT);
        Player.waitFor("the second page", 2000, () -> story.frameIndex == 1);
        Player.key(Player.RIGHT);
        Player.waitFor("level 1", 10000, () -> Screen.manager.screen instanceof GameScreen && Player.scene().state == 11);
        assertEquals("1@3@0@T@5", Utils.loadString("joetyper_game"));

        // From a save in level 14: its chapter, the boss, the ending and the result screen.
        Player.key(Player.LEFT_SOFT);
        Player.waitForMenu();
        Utils.saveString("joetyper_game", "14@3@100@T@5");
        // The paused menu shows Continue first, so three steps down reach Load Game.
        Player.choose(3);
        Player.waitFor("chapter 13", 10000, () -> Screen.manager.screen instanceof StoryScreen && ((StoryScreen) Screen.manager.screen).sceneIndex == 13);
        Player.key(Player.RIGHT);
        Player.waitFor("the boss", 15000, () -> Player.typeable(1) != null && Player.typeable(1).type == 15);
        Player.type(Player.word(Player.typeable(1)));
        assertEquals(GameText.storyChapters[14].length, Player.readThrough(14));
        assertTrue(Screen.manager.screen instanceof HighScoreScreen);
        // State 14 goes with the result screen after the ending.
        assertEquals(14, Player.game().state);
    }
}
