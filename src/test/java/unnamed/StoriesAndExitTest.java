/*
 * Opens Instructions (chapter 18) and Credits (chapter 17) and counts the pages read against each
 * chapter's length. Then it picks Exit and waits for the game's thread to stop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Instructions and Credits show their pages and come back; Exit ends the MIDlet. */
public class StoriesAndExitTest {

    @Test
    public void instructionsCreditsAndExit() {
        Player.start();
        Player.choose(4);
        assertEquals(GameText.storyChapters[18].length, Player.readThrough(18));
        Player.waitForMenu();

        Player.choose(5);
        assertEquals(GameText.storyChapters[17].length, Player.readThrough(17));
        Player.waitForMenu();

        Player.choose(6);
        // Exit ends with the game's thread no longer alive and state 15.
        Player.waitFor("the end", 5000, () -> !Player.game().thread.isAlive());
        assertEquals(15, Player.game().state);
    }
}
