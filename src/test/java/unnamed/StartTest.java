/*
 * Starts the host itself rather than through Player.start, so the logo intro can be caught before
 * the menu. It then checks that the right soft key jumps the intro to its fade.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The MIDlet starts, plays the logo intro and shows the main menu. */
public class StartTest {

    @Test
    public void introShowsTheMenuAndTheRightSoftKeySkipsToItsFade() {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "com.veldator.joetyper.JoeTyper"});
        Player.waitFor("the logo intro", 5000, () -> Screen.manager.screen instanceof IntroScreen && ((IntroScreen) Screen.manager.screen).logo != null);
        IntroScreen intro = (IntroScreen) Screen.manager.screen;
        // A phase below 3 is before the fade.
        assertTrue(intro.phase < 3);

        Player.key(Player.RIGHT_SOFT);
        assertTrue("skipped to the fade", intro.phase >= 3);

        Player.waitFor("the menu", 10000, () -> Screen.manager.screen instanceof StageScreen);
        // State 2 goes with the main menu.
        assertEquals(2, Player.game().state);
    }
}
