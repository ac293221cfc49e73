/*
 * Checks the parts a level is built from, without the menus. The first test drives KeyInput alone.
 * The second feeds characters straight to one Actor. The third steps whole Scenes through game
 * time and types into them through typeChar.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules a level rests on: multi-tap letters, typing a word, and what each kind of target does. */
public class LevelRulesTest {

    /**
     * Drains the queue, so each assertion sees only the keys pressed since the last read.
     */
    private static String read(KeyInput input) {
        StringBuffer keys = new StringBuffer();
        while (input.hasKey()) {
            keys.append(input.readKey());
        }
        return keys.toString();
    }

    @Test
    public void multiTapTypesLettersAndOtherModesTheKeysThemselves() {
        KeyInput input = new KeyInput(KeyInput.GAME_MODE);
        input.press('2');
        assertEquals("a", read(input));
        input.press('2');
        input.press('2');
        // Each repeat within the 800 ms pause queues '\t' to take back the letter before it, then
        // the next letter of key 2.
        assertEquals("\tb\tc", read(input));
        input.press('2');
        // taps goes to (2 + 1) % 3 = 0, which is a again.
        assertEquals("wraps after the last letter", "\ta", read(input));
        input.press('7');
        input.press('3');
        assertEquals("another key starts a new letter", "pd", read(input));
        // 850 ms is past the 800 ms pause, so taps restarts at 0 and the same key types d anew.
        Player.sleep(850);
        input.press('3');
        assertEquals("after the pause a new letter", "d", read(input));
        input.press('x');
        input.press(Player.LEFT_SOFT);
        // 'x' is no digit and passes as it is; the negative left soft key code comes out as '\0',
        // the character the menus and the name entry take as a select.
        assertEquals("x\0", read(input));

        KeyInput text = new KeyInput(KeyInput.TEXT_MODE);
        text.press('2');
        text.press('2');
        text.press(Player.RIGHT);
        // TEXT_MODE does no multi-tap, so the digits come through as pressed and the right key as
        // '\4'.
        assertEquals("22\4", read(text));
    }

    @Test
    public void tabStepsBackAndAWrongKeyClearsProgress() {
        Player.start();
        Player.game().loadStageAssets();
        Actor actor = new Actor();
        actor.initForType(0, (byte) 0, 1000, 4, new int[] {0, 0, 176, 208}, null);
        actor.start(0);
        // Stepping past the start time of 1000 puts the actor in state 1, where its word can be
        // typed.
        actor.update(1001);
        assertEquals(1, actor.state);
        String word = Player.word(actor);

        actor.onTypedChar(word.charAt(0));
        assertEquals(0, actor.typedIndex);
        // '\t' undoes the one letter typed, taking typedIndex from 0 back to -1.
        actor.onTypedChar('\t');
        assertEquals(-1, actor.typedIndex);

        actor.onTypedChar(word.charAt(0));
        actor.onTypedChar('#');
        actor.onTypedChar(word.charAt(1));
        assertEquals("the key after a wrong one clears progress", -1, actor.typedIndex);

        for (int i = 0; i < word.length(); i++) {
            assertEquals(-2, actor.onTypedChar(word.charAt(i)));
        }
        // Every letter of the word returns -2; only the key after the last one returns 3.
        assertEquals("a key after the word finishes it", 3, actor.onTypedChar('#'));
    }

    /**
     * Steps the scene 50 ms at a time until a typeable target of the type shows, failing past
     * 120000 ms of game time; returns the time reached so a test can go on from there.
     */
    private static long run(Scene scene, long time, int type) {
        while (find(scene, type) == null) {
            time += 50;
            scene.update(time);
            assertTrue("no target of type " + type, time < 120000);
        }
        return time;
    }

    /**
     * Matches on type, where Player.typeable matches on style, and only takes actors in state 1.
     */
    private static Actor find(Scene scene, int type) {
        for (int i = 0; i < scene.sprites.length; i++) {
            if (scene.sprites[i].type == type && scene.sprites[i].state == 1) {
                return scene.sprites[i];
            }
        }
        return null;
    }

    /** Types the target's word and one key more, which finishes it. */
    private static void shoot(Scene scene, Actor target) {
        String word = Player.word(target) + "#";
        for (int i = 0; i < word.length(); i++) {
            scene.typeChar(word.charAt(i));
        }
        assertEquals(3, target.state);
    }

    @Test
    public void bossKitAndInnocent() {
        Player.start();
        Player.game().loadStageAssets();

        Scene boss = new Scene();
        boss.startLevel((byte) 10, (byte) 1, false, 50, 0, 0);
        long time = run(boss, 0, 14);
        int score = boss.score;
        shoot(boss, find(boss, 14));
        // The boss alone adds at least 40 points.
        assertTrue(boss.score >= score + 40);
        for (int i = 0; i < boss.sprites.length; i++) {
            assertTrue("every enemy falls with the boss", boss.sprites[i].style != 1 || boss.sprites[i].state == -1 || boss.sprites[i].state == 3);
        }
        // Gives the scene up to 2000 ms more to reach state 15.
        for (long end = time + 2000; time < end && boss.state != 15; time += 50) {
            boss.update(time);
        }
        assertEquals("the boss ends the level", 15, boss.state);

        Scene kit = new Scene();
        kit.startLevel((byte) 1, (byte) 1, false, 50, 0, 0);
        run(kit, 0, 13);
        int lives = kit.lives;
        shoot(kit, find(kit, 13));
        assertEquals("the first-aid kit gives a life", lives + 1, kit.lives);

        Scene innocent = new Scene();
        innocent.startLevel((byte) 3, (byte) 1, false, 5, 0, 0);
        run(innocent, 0, 4);
        // Style 0, so it is no enemy of style 1.
        assertEquals(0, find(innocent, 4).style);
        shoot(innocent, find(innocent, 4));
        // Shooting it costs a life and brings state 12, the red flash that PlayLevelTest also
        // checks.
        assertEquals("an innocent costs a life", 4, innocent.lives);
        assertEquals(12, innocent.state);
        assertFalse(innocent.score > 0);
    }
}
