package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.veldator.joetyper.JoeTyper;

/**
 * Plays the game as a player does: starts the MIDlet once in MicroEmulator's headless host and
 * hands it key codes as the host's canvas would.
 */
public final class Player {

    /**
     * The negative codes the host's canvas hands over for the soft, select and arrow keys.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int SELECT = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int RIGHT = -4;

    /**
     * The MIDlet starts once per JVM, and later calls to start only wait for the menu.
     */
    private static boolean started;

    private Player() {
    }

    public static JoeTyper game() {
        return Actor.game;
    }

    public static Scene scene() {
        return Actor.game.gameSession;
    }

    /** Starts the host and waits for the main menu. */
    public static synchronized void start() {
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "com.veldator.joetyper.JoeTyper"});
        }
        waitForMenu();
    }

    public static void waitForMenu() {
        // State 2 is the menu's run loop state; the screen check alone could pass before the run
        // loop gets there.
        waitFor("the menu", 15000, () -> Screen.manager.screen instanceof StageScreen && Actor.game.state == 2);
    }

    public static void waitFor(String what, long timeout, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * keyPressed runs on the test's thread, and the 30 ms give the game's thread time to react.
     */
    public static void key(int code) {
        Screen.manager.keyPressed(code);
        sleep(30);
    }

    /** From the top item of the menu shown, moves the marker down and selects. */
    public static void choose(int down) {
        for (int i = 0; i < down; i++) {
            key(DOWN);
        }
        key(SELECT);
    }

    /** Types the text on the keypad by multi-tap, pausing where two letters share a key. */
    public static void type(String text) {
        // For each character the key and tap count are looked up in KeyInput.words; a character on
        // no key, such as '#', types nothing.
        int previous = -1;
        for (int i = 0; i < text.length(); i++) {
            for (int key = 2; key <= 9; key++) {
                for (int taps = 0; taps < KeyInput.words[key].length; taps++) {
                    if (KeyInput.words[key][taps].charAt(0) == text.charAt(i)) {
                        if (key == previous) {
                            // 900 ms is past the 800 ms multi-tap pause, so the same key starts a
                            // new letter. For example, "joe" is 5, then 666, then 33.
                            sleep(900);
                        }
                        for (int t = 0; t <= taps; t++) {
                            key('0' + key);
                        }
                        previous = key;
                    }
                }
            }
        }
    }

    /** Waits for the level whose start saves this progress, and for its play to begin. */
    public static void waitForLevel(String saved) {
        // The save must match exactly, and play must have begun in state 11.
        waitFor("the level saved as " + saved, 15000, () -> Utils.loadString("joetyper_game").equals(saved) && Screen.manager.screen instanceof GameScreen && scene().state == 11);
    }

    /** Presses select through every page of the story until another screen shows; returns the pages seen. */
    public static int readThrough(int chapter) {
        waitFor("story " + chapter, 10000, () -> Screen.manager.screen instanceof StoryScreen && ((StoryScreen) Screen.manager.screen).sceneIndex == chapter);
        StoryScreen story = (StoryScreen) Screen.manager.screen;
        int pages = 0;
        while (Screen.manager.screen == story) {
            // frameIndex counts from 0, so the highest seen plus one is the page count.
            pages = Math.max(pages, story.frameIndex + 1);
            key(SELECT);
            sleep(70);
        }
        return pages;
    }

    public static String word(Actor actor) {
        try {
            // word is private to Actor, so it is read by reflection.
            Field field = Actor.class.getDeclaredField("word");
            field.setAccessible(true);
            return (String) field.get(actor);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first actor of the style whose word can be typed now, or null. */
    public static Actor typeable(int style) {
        for (int i = 0; i < scene().sprites.length; i++) {
            Actor actor = scene().sprites[i];
            // State 1 means the word can be typed.
            if (actor.style == style && actor.state == 1) {
                return actor;
            }
        }
        return null;
    }
}
