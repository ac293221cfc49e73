package unnamed;

import java.util.Vector;

/**
 * Queues the characters of the keys pressed. Every key code goes through GameConfig.mapChar; in
 * GAME_MODE the digit keys 2 to 9 type letters by multi-tap, as when writing an SMS. press runs on
 * the host's event thread and readKey on the game's thread, so the queue is synchronized.
 */
public final class KeyInput {

    public static final int UNMAPPED = 0;
    public static final int DEFAULT_MODE = 1;
    public static final int TEXT_MODE = 2;
    public static final int GAME_MODE = 3;

    /**
     * The letters of each phone key in tap order, one letter a string: words[j][taps - 1] is the
     * letter that taps presses of key j type.
     */
    public static final String[][] words = {
        {}, {},
        {"a", "b", "c"}, {"d", "e", "f"}, {"g", "h", "i"}, {"j", "k", "l"},
        {"m", "n", "o"}, {"p", "q", "r", "s"}, {"t", "u", "v"}, {"w", "x", "y", "z"}
    };

    // A press of the same key within this pause changes the letter just typed.
    private static final long MULTI_TAP_PAUSE = 800L;

    private int mode;
    private Vector queue = new Vector();
    private int lastKey = -1;
    private long lastPress;
    private int taps;

    public KeyInput(int mode) {
        this.mode = mode;
    }

    public final synchronized void reset() {
        this.queue.removeAllElements();
        // Clearing lastKey makes the next press start a new letter, even within the pause.
        this.lastKey = -1;
    }

    public final synchronized void press(int keyCode) {
        char key = GameConfig.mapChar(keyCode);
        long now = System.currentTimeMillis();
        // Keys 0 and 1 have no letters in words, so they stay outside this range.
        if (this.mode == GAME_MODE && key >= '2' && key <= '9') {
            String[] letters = words[key - '0'];
            // The raw keyCode is compared, and each press restarts the pause, so steady tapping
            // keeps cycling.
            if (keyCode == this.lastKey && now - this.lastPress < MULTI_TAP_PAUSE) {
                // '\t' takes the letter just typed back before its successor is queued.
                this.taps = (this.taps + 1) % letters.length;
                this.queue.addElement(new Character('\t'));
            } else {
                this.taps = 0;
            }
            key = letters[this.taps].charAt(0);
        }
        // These are set on every press, so any other key between two taps breaks the chain.
        this.lastKey = keyCode;
        this.lastPress = now;
        this.queue.addElement(new Character(key));
    }

    public final synchronized boolean hasKey() {
        return !this.queue.isEmpty();
    }

    /**
     * Takes the next queued character; the queue must hold one.
     */
    public final synchronized char readKey() {
        // firstElement throws on an empty queue, so callers check hasKey first.
        char key = ((Character) this.queue.firstElement()).charValue();
        this.queue.removeElementAt(0);
        return key;
    }
}
