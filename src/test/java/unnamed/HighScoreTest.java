package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Game over, the result screen, and the high-score table in the record store. */
public class HighScoreTest {

    private static String table() {
        StringBuffer entries = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            entries.append(Utils.loadString("joetyper_score" + i)).append('|');
        }
        return entries.toString();
    }

    @Test
    public void aGameOverEntersTheTableAndAResultTakesItsPlaceOrNone() {
        Player.start();
        Player.choose(1);
        Player.choose(0);
        Player.waitForLevel("1@1@0@F@5");

        // No word is typed, so the enemies fire until no life is left.
        Player.waitFor("game over", 60000, () -> Player.scene().lives == 0);
        // Game over shows story chapter 16 through to its last page before the results.
        assertEquals(GameText.storyChapters[16].length, Player.readThrough(16));
        Player.waitFor("the result screen", 5000, () -> Screen.manager.screen instanceof HighScoreScreen);
        Player.type("joe");
        Player.key(Player.SELECT);
        // The name takes place 0 with score 0 and the other four slots stay empty, so no score may
        // be stored before this.
        assertEquals("joe@0@|||||", table());
        // The first select entered the name; this one leaves the table for the menu.
        Player.key(Player.SELECT);
        Player.waitForMenu();

        // In the main menu, three down from History Mode is High Scores, run loop state 5.
        Player.choose(3);
        Player.waitFor("the high scores", 5000, () -> Screen.manager.screen instanceof HighScoreScreen);
        assertEquals(5, Player.game().state);
        Player.key(Player.SELECT);
        Player.waitForMenu();
        assertEquals("joe@0@|||||", table());

        for (int i = 0; i < 5; i++) {
            Utils.saveString("joetyper_score" + i, "n" + i + "@" + (500 - 100 * i) + "@");
        }

        // 250 ranks below 300 and above 200, so it takes place 3 and n4 drops off.
        HighScoreScreen middle = new HighScoreScreen(Player.game(), new ScoreEntry("", 250));
        middle.update('5');
        // Two quick presses of key 5 type 'j', then '\t' and 'k', which leaves the name "k".
        middle.update('5');
        middle.update(Player.SELECT);
        String entered = "n0@500@|n1@400@|n2@300@|k@250@|n3@200@|";
        assertEquals(entered, table());

        // A result that does not rank shows the table at once, and a key goes back to the menu;
        // the game's thread waits for it behind High Scores.
        Player.choose(3);
        Player.waitFor("the high scores", 5000, () -> Screen.manager.screen instanceof HighScoreScreen);
        // 199 is below every entry, so place stays 5 and the table shows without naming.
        HighScoreScreen low = new HighScoreScreen(Player.game(), new ScoreEntry("", 199));
        low.update('5');
        Player.waitForMenu();
        assertEquals("a lower score does not enter", entered, table());
    }
}
