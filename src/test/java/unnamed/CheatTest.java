package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cheat code typed in a level gives 10 lives, and then 'p' completes the level. */
public class CheatTest {

    @Test
    public void cheatCodeGivesLivesAndPCompletesTheLevel() {
        Player.start();
        // One down from History Mode is Continuous Mode, then the first difficulty, round 1.
        Player.choose(1);
        Player.choose(0);
        Player.waitFor("level 1", 10000, () -> Screen.manager.screen instanceof GameScreen && Player.scene().state == 11);

        Player.type(new String(GameScreen.cheatCode));
        Player.waitFor("10 lives", 2000, () -> Player.scene().lives == 10);

        Player.type("p");
        Player.waitFor("stage complete", 2000, () -> Player.scene().state == 15);
        // The save reads level@round@score@history@lives, so the cheat's 10 lives carry into level
        // 2.
        Player.waitFor("level 2", 10000, () -> Utils.loadString("joetyper_game").equals("2@1@0@F@10"));
    }
}
