/*
 * Runs one on-screen target: a sprite that moves along a keyframe path while carrying a word the
 * player must type before time runs out. initForType picks the sprite, size, path and timings,
 * start(time) enters state 0, and update(now) is then called each tick to advance states by
 * elapsed time. Keys go to onTypedChar, and render and renderText draw the sprite and the word
 * box. States are -1 idle, 0 waiting out showDelay, 1 typeable for typeDelay, 2 an 800 ms pause
 * (style 1 only) that can return to 1, 3 typed (800 ms, then -1) and 4 timed out (timeoutDelay,
 * then -1). The static game supplies the sprite sheets, the font and the icon images.
 */
package unnamed;

import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

public final class Actor {
    /**
     * Step by which the style-1 blink interval shrinks after each toggle, and also the floor the
     * interval cannot drop below. It is 50 until initBlink recomputes it.
     */
    private long decrement;
    private boolean blinkOn;
    private long blinkInterval;
    /**
     * Time of the last blink toggle. It is advanced by the interval, not reset to now, so toggles
     * stay on a fixed grid.
     */
    private long lastBlinkTime;
    /**
     * Set only for type 9. render then places this sprite relative to the parent's sprite on every
     * frame.
     */
    public Actor parent;
    public int type;
    private Animation sprite;
    private Animation overlaySprite;
    /**
     * Time spent in state 4 before the actor returns to -1.
     */
    private long timeoutDelay;
    /**
     * Time spent in state 0 before the word becomes typeable.
     */
    private long showDelay;
    /**
     * Time the word stays typeable in state 1 before the actor moves to state 2 (style 1) or state
     * 4 (other styles).
     */
    private long typeDelay;
    /**
     * 1 blinks and allows the state 2 loop; 0, 2 and 3 use fixed colours. Style 3 also suppresses
     * the image drawn in state 3.
     */
    public int style;
    private String word;
    /**
     * word with the correctly typed prefix replaced by '-' characters; this is the text that
     * renderText draws.
     */
    private String maskedWord;
    /**
     * Pixel width of maskedWord plus 6 of padding; it is also the width of the filled box behind
     * the text.
     */
    private int textWidth;
    public int state;
    /**
     * Time passed to the last update or start. All timing and blinking use it, not a system clock.
     */
    private long now;
    /**
     * Value of now when the current state began; transitionAfter measures delays from here.
     */
    private long stateStart;
    /**
     * Value of now at the last key. start does not reset it, so a fresh actor counts from its
     * earlier value.
     */
    private long lastInput;
    /**
     * Index of the last accepted key within word, or -1 before any key.
     */
    public int typedIndex;
    /**
     * Whether the key at typedIndex matched the word. While false, the next non-tab key restarts
     * the word.
     */
    private boolean lastMatched;
    /**
     * Counts down on each 1-to-2 move, and state 2 returns to state 1 only while it is still above
     * 0. buildHitFrames also multiplies its hold time by it.
     */
    private int speedFactor;
    /**
     * Top-left point handed to the sprite. It is copied from bounds and may be shifted by
     * buildHitFrames for sides 2 and 16.
     */
    private int originX;
    private int originY;
    /**
     * Sprite frame size. It is used for the frame rectangles, off-side offsets and centring the
     * text.
     */
    private int width;
    private int height;
    /**
     * Position of the bang image relative to the sprite, drawn in state 2.
     */
    private int iconOffsetX;
    private int iconOffsetY;
    /**
     * Position of the image drawn in state 3, relative to the sprite.
     */
    private int overlayOffsetX;
    private int overlayOffsetY;
    /**
     * textOffsetX is recomputed by buildMaskedWord to centre the box; textOffsetY is set per type.
     */
    private int textOffsetX;
    private int textOffsetY;
    /**
     * Rectangle {x, y, width, height} that clips drawing. For a type 9 actor it is relative to the
     * parent's sprite.
     */
    private int[] bounds;
    
    /**
     * Shared by all actors and read for sprites, the font and images. It must be set before
     * initForType or start runs.
     */
    public static JoeTyper game;
    
    public Actor() {
        // now is still 0 here, so setState(-1) leaves stateStart at 0. update returns -2 until
        // start is called.
        this.decrement = 50L;
        this.state = -1;
        this.iconOffsetX = 0;
        this.iconOffsetY = 0;
        this.overlayOffsetX = 0;
        this.overlayOffsetY = 0;
        this.textOffsetX = 0;
        this.textOffsetY = 0;
        // Default clip is the whole screen; initForType replaces it with the caller's array.
        this.bounds = new int[] { 0, 0, GameConfig.screenWidth, GameConfig.screenHeight };
        this.setState(-1);
    }
    
    /**
     * Only stores timing and the word. State, typed progress and the masked text are reset by
     * start, not here.
     */
    public final void configure(final int style, final long showDelay, final long typeDelay, final int speedFactor, final long timeoutDelay, final String word) {
        this.style = style;
        this.showDelay = showDelay;
        this.typeDelay = typeDelay;
        this.speedFactor = speedFactor;
        this.timeoutDelay = timeoutDelay;
        this.word = word;
    }
    
    /**
     * side picks the side the sprite enters from: 1 left, 2 right, 8 top, 16 bottom; any other
     * value leaves it in place. Rows are {x offset, y offset, duration}: off-side, in place for
     * the hold, in place again, then off-side for 1000.
     */
    public final int[][] buildHitFrames(final int side, final int moveTime) {
        int offsetX = 0;
        int offsetY = 0;
        switch (side) {
            case 1: {
                // Entering from the left: an x offset of minus the width puts the sprite just
                // outside its origin.
                offsetX = -this.width;
                break;
            }
            case 2: {
                offsetX = this.bounds[2];
                // The origin moves to the right edge of the rectangle minus the sprite width, so
                // offset 0 sits flush right. Example: bounds {0, 0, 176, 208} and width 44 give
                // originX 132, and the off-side row shifts x by a further 176.
                this.originX = this.originX + this.bounds[2] - this.width;
                break;
            }
            case 8: {
                offsetY = -this.height;
                break;
            }
            case 16: {
                offsetY = this.bounds[3];
                // Same as side 2 on the vertical axis: the origin moves to the bottom edge and the
                // off-side row shifts by the rectangle height.
                this.originY = this.originY + this.bounds[3] - this.height;
                break;
            }
        }
        // Hold time is speedFactor * (2*moveTime + 800). With moveTime = 1500 and speedFactor 1 it
        // is 3800, covering a typeDelay of 2*moveTime plus the 800 spent in state 2.
        return new int[][] { { offsetX, offsetY, moveTime }, { 0, 0, (int)(this.speedFactor * (2 * moveTime + 800L)) }, { 0, 0, moveTime }, { offsetX, offsetY, 1000 } };
    }
    
    /**
     * Builds eight {x, y, duration} rows around the point that centres the sprite on screen,
     * ignoring bounds. b selects the path shape and direction and n is the base duration. The
     * fourth row lasts n + 800, and the last row holds the end point for 10000.
     */
    public final int[][] buildWalkFrames(final byte b, final int n) {
        // Centring point, e.g. screen width 176 and sprite width 31 give n2 = (176 - 31) / 2 = 72.
        final int n2 = (GameConfig.screenWidth - this.width) / 2;
        final int n3 = (GameConfig.screenHeight - this.height) / 2;
        int n4;
        int n5;
        int n6;
        int n7;
        int n8;
        int n9;
        // With bit 0x4 clear the path swerves sideways, to the right when bit 0x2 is set (+15 then
        // +40) or to the left otherwise. Bit 0x8 sets the vertical direction: set starts 134 above
        // centre and ends 134 below, clear reverses it.
        if ((b & 0x4) == 0x0) {
            if ((b & 0x8) != 0x0) {
                n4 = 134;
                n5 = 70;
                n6 = 52;
                n7 = 10;
            }
            else {
                n4 = -134;
                n5 = -70;
                n6 = -52;
                n7 = -10;
            }
            if ((b & 0x2) != 0x0) {
                n8 = 15;
                n9 = 40;
            }
            else {
                n8 = -15;
                n9 = -40;
            }
            return new int[][] { { n2 + n8, n3 - n4, n / 2 }, { n2 + n8, n3 - n5, n / 2 }, { n2 + n9, n3 - n6, n }, { n2 + n9, n3 + n7, (int)(n + 800L) }, { n2 + n9, n3 - n7, n / 2 }, { n2 + n9, n3 + n6, n / 2 }, { n2 + n8, n3 + n4, n / 2 }, { n2 + n8, n3 + n4, 10000 } };
        }
        // With bit 0x4 set the path runs nearly straight up or down, wobbling 5 pixels either side
        // of centre. Bit 0x8 picks the direction as above.
        int n10;
        if ((b & 0x8) != 0x0) {
            n4 = 134;
            n10 = 65;
            n6 = 75;
        }
        else {
            n4 = -134;
            n10 = -65;
            n6 = -75;
        }
        return new int[][] { { n2 - 5, n3 - n4, n / 2 }, { n2 + 5, n3 - n10, n / 2 }, { n2 - 5, n3 - n6, n }, { n2 + 5, n3 - n10, (int)(n + 800L) }, { n2 + 5, n3 - n6, n / 2 }, { n2 - 5, n3 - n10, n / 2 }, { n2 + 5, n3 - n4, n / 2 }, { n2 - 5, n3 - n4, 10000 } };
    }
    
    /**
     * type indexes game.sprites and picks size, timing and path. side is the direction handed to
     * the frame builders. wordLength sizes the word, and for types 14 to 16 picks a fixed word.
     * bounds is stored by reference, not copied. Unlisted types and type 3 only get a new sprite.
     */
    public final void initForType(final int type, final byte side, final int baseTime, final int wordLength, final int[] bounds, final Actor parent) {
        // Every type, including 3 and unlisted values, gets a fresh Animation on its sheet first.
        this.sprite = new Animation(Actor.game.sprites[type]);
        this.type = type;
        // Cleared first so that a reused actor does not keep a parent or icon and overlay offsets
        // from an earlier type.
        this.parent = null;
        this.iconOffsetX = this.iconOffsetY = this.overlayOffsetX = this.overlayOffsetY = 0;
        switch (type) {
            case 0: {
                this.speedFactor = 1;
                this.width = 44;
                this.height = 75;
                final int[][] array = { { 0, 0, this.width, this.height } };
                final int[][] array2 = { { 0, 0, 0, 10000 } };
                // Origin starts at the rectangle's top-left corner. buildHitFrames may move it, so
                // it must run before sprite.configure reads originX.
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 20;
                this.iconOffsetY = 20;
                this.textOffsetY = 43;
                this.bounds = bounds;
                // Usual timing: shown after baseTime, typeable for twice that, then a timeout of
                // baseTime.
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames = this.buildHitFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array, array2, buildHitFrames);
                this.overlaySprite = null;
                break;
            }
            case 1: {
                this.speedFactor = 1;
                this.width = 19;
                this.height = 20;
                // Two equal frames side by side; the frame rows below select which one is shown.
                final int[][] array38 = { { 0, 0, this.width, this.height }, { this.width, 0, this.width, this.height } };
                final int[][] array39 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 0;
                this.iconOffsetY = 15;
                this.textOffsetY = 20;
                this.overlayOffsetX = -5;
                this.overlayOffsetY = 10;
                this.bounds = bounds;
                // Same timing as type 0 but a smaller sprite, with the icon and the state-3 image
                // placed close to it.
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames5 = this.buildHitFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array38, array39, buildHitFrames5);
                this.overlaySprite = null;
                break;
            }
            case 2: {
                this.speedFactor = 1;
                this.width = 13;
                this.height = 40;
                final int[][] array40 = { { 0, 0, this.width, this.height }, { this.width, 0, this.width, this.height } };
                // Uses the second frame unless side is 1.
                final int[][] array41 = { { (side == 1) ? 0 : 1, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 0;
                this.iconOffsetY = 15;
                this.textOffsetY = 30;
                this.overlayOffsetX = -5;
                this.overlayOffsetY = 10;
                this.bounds = bounds;
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames6 = this.buildHitFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array40, array41, buildHitFrames6);
                this.overlaySprite = null;
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                this.speedFactor = 1;
                this.width = 26;
                this.height = 46;
                final int[][] array3 = { { 0, 0, this.width, this.height } };
                final int[][] array4 = { { 0, 0, 0, 10000 } };
                // Type 4 uses style 0, so state 1 ends in state 4, and a timeout of 0 returns it
                // to -1 on the next later update.
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                // The show delay depends on side: 5000 by default, 12000 for 4, 20000 for 2. The
                // keyframe times below reuse it and 2 * baseTime so the sprite's moves line up with
                // states 0 and 1.
                long duration = 5000L;
                if (side == 4) {
                    duration = 12000L;
                }
                if (side == 2) {
                    duration = 20000L;
                }
                // wordLength 2 asks generateWord for (2, 2), 4 for (2, 1), and anything else for
                // (1, 1).
                switch (wordLength) {
                    case 2: {
                        this.configure(0, duration, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(2, 2));
                        break;
                    }
                    case 4: {
                        this.configure(0, duration, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(2, 1));
                        break;
                    }
                    default: {
                        this.configure(0, duration, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(1, 1));
                        break;
                    }
                }
                final int[][] array5 = { { 200, 0, (int)duration }, { 200, 0, 2 * baseTime }, { -this.width, 0, 3000 } };
                this.textOffsetY = 15;
                this.sprite.configure(this.originX, this.originY, array3, array4, array5);
                this.overlaySprite = null;
                break;
            }
            case 6: {
                // Types 5 and 6 share this set-up: no state-2 retries, a fixed five-point loop and
                // a long word of 4 * wordLength.
                this.speedFactor = 0;
                this.width = 31;
                this.height = 60;
                final int[][] array6 = { { 0, 0, this.width, this.height } };
                final int[][] array7 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                // showDelay of 1000000 means the timer alone keeps the actor in state 0 for that
                // long.
                this.configure(0, 1000000L, 10000L, this.speedFactor, baseTime, Scene.generateWord(4 * wordLength, 2 * wordLength));
                // Fixed loop that does not depend on baseTime: five points lasting 10500 in total.
                final int[][] array8 = { { 73, 74, 1000 }, { 70, 70, 3000 }, { 76, 80, 500 }, { 70, 80, 3000 }, { 76, 70, 2500 } };
                this.sprite.configure(this.originX, this.originY, array6, array7, array8);
                this.overlaySprite = null;
                break;
            }
            case 7: {
                this.speedFactor = 1;
                this.width = 31;
                this.height = 60;
                this.sprite = new Animation(Actor.game.sprites[7]);
                final int[][] array9 = { { 0, 0, this.width, this.height } };
                final int[][] array10 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 0;
                this.iconOffsetY = 15;
                this.textOffsetY = 30;
                this.overlayOffsetX = 0;
                this.overlayOffsetY = 15;
                this.bounds = bounds;
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildWalkFrames = this.buildWalkFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array9, array10, buildWalkFrames);
                this.overlaySprite = null;
                break;
            }
            case 13: {
                // Everything runs at half speed. For example, baseTime 3000 shows at 1500, stays
                // typeable for 3000 and times out after 1500; style 3 also hides the state-3
                // image.
                final int halfTime = baseTime / 2;
                this.speedFactor = 1;
                this.width = 20;
                this.height = 15;
                final int[][] array11 = { { 0, 0, this.width, this.height }, { this.width, 0, this.width, this.height } };
                final int[][] array12 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 0;
                this.iconOffsetY = 15;
                this.textOffsetY = 20;
                this.overlayOffsetX = -5;
                this.overlayOffsetY = 10;
                this.bounds = bounds;
                this.configure(3, halfTime, 2 * halfTime, this.speedFactor, halfTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames2 = this.buildHitFrames(side, halfTime);
                this.sprite.configure(this.originX, this.originY, array11, array12, buildHitFrames2);
                this.overlaySprite = null;
                break;
            }
            case 9: {
                this.speedFactor = 1;
                this.width = 13;
                this.height = 14;
                // Only this type keeps the parent. render then moves the sprite with the parent's
                // sprite and shifts the clip by its origin.
                this.parent = parent;
                final int[][] array13 = { { 0, 0, this.width, this.height } };
                final int[][] array14 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                // No timeout, and the second generateWord argument is wordLength / 3 instead of /
                // 2.
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(wordLength, wordLength / 3));
                // Eight points around a 12 by 12 box, each lasting baseTime/6. With baseTime = 600
                // each step is 100, so a lap is 800.
                final int[][] array15 = { { 0, 6, baseTime / 6 }, { 2, 2, baseTime / 6 }, { 6, 0, baseTime / 6 }, { 10, 2, baseTime / 6 }, { 12, 6, baseTime / 6 }, { 10, 10, baseTime / 6 }, { 6, 12, baseTime / 6 }, { 2, 10, baseTime / 6 } };
                this.textOffsetY = 14;
                this.sprite.configure(this.originX, this.originY, array13, array14, array15);
                this.overlaySprite = null;
                break;
            }
            case 10: {
                this.speedFactor = 1;
                this.width = 30;
                this.height = 63;
                final int[][] array16 = { { 0, 0, this.width, this.height } };
                final int[][] array17 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 20;
                this.iconOffsetY = 20;
                this.textOffsetY = 43;
                this.bounds = bounds;
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames3 = this.buildHitFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array16, array17, buildHitFrames3);
                this.overlaySprite = null;
                break;
            }
            case 11: {
                this.speedFactor = 1;
                this.width = 30;
                this.height = 31;
                final int[][] array18 = { { 0, 0, this.width, this.height } };
                final int[][] array19 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.iconOffsetX = 0;
                this.iconOffsetY = 15;
                this.textOffsetY = 20;
                this.overlayOffsetX = -5;
                this.overlayOffsetY = 10;
                this.bounds = bounds;
                this.configure(1, baseTime, 2 * baseTime, this.speedFactor, baseTime, Scene.generateWord(wordLength, wordLength / 2));
                final int[][] buildHitFrames4 = this.buildHitFrames(side, baseTime);
                this.sprite.configure(this.originX, this.originY, array18, array19, buildHitFrames4);
                this.overlaySprite = null;
                break;
            }
            case 5: {
                this.speedFactor = 0;
                this.width = 31;
                this.height = 60;
                final int[][] array20 = { { 0, 0, this.width, this.height } };
                final int[][] array21 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                this.configure(0, 1000000L, 10000L, this.speedFactor, baseTime, Scene.generateWord(4 * wordLength, 2 * wordLength));
                final int[][] array22 = { { 73, 74, 1000 }, { 70, 70, 3000 }, { 76, 80, 500 }, { 70, 80, 3000 }, { 76, 70, 2500 } };
                this.sprite.configure(this.originX, this.originY, array20, array21, array22);
                this.overlaySprite = null;
                break;
            }
            case 15: {
                // Types 14 to 16 use speedFactor 0 and fixed words. Their typeDelay also makes
                // initBlink's decrement 0, so the blink stays at 500.
                this.speedFactor = 0;
                this.width = 33;
                this.height = 68;
                final int[][] array23 = { { 0, 0, this.width, this.height } };
                final int[][] array24 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                String str;
                switch (wordLength) {
                    case 6: {
                        str = "muere";
                        break;
                    }
                    case 8: {
                        str = "cabron";
                        break;
                    }
                    default: {
                        str = "traidor";
                        break;
                    }
                }
                // A typeDelay of 1000000 means the style-1 move to state 2 is not reached in
                // normal play. The word is fixed by wordLength.
                this.configure(1, baseTime, 1000000L, this.speedFactor, 0L, str);
                final int[][] array25 = { { 0, 0, baseTime }, { 88, 0, baseTime }, { 0, 0, baseTime }, { 14, 0, baseTime }, { 17, 0, baseTime / 3 }, { 60, 0, baseTime }, { 60, 0, baseTime / 3 }, { 88, 0, 2 * baseTime }, { 0, 0, baseTime } };
                this.textOffsetY = 48;
                this.sprite.configure(this.originX, this.originY, array23, array24, array25);
                this.overlaySprite = null;
                break;
            }
            case 16: {
                this.speedFactor = 0;
                this.width = 22;
                this.height = 65;
                final int[][] array26 = { { 0, 0, this.width, this.height } };
                final int[][] array27 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                String str2;
                switch (wordLength) {
                    case 4: {
                        str2 = "malo";
                        break;
                    }
                    case 6: {
                        str2 = "rufian";
                        break;
                    }
                    default: {
                        str2 = "bastardo";
                        break;
                    }
                }
                this.configure(1, baseTime, 1000000L, this.speedFactor, 0L, str2);
                final int[][] array28 = { { 34, 11, baseTime }, { 84, 7, baseTime }, { 0, 13, baseTime }, { 14, 12, baseTime }, { 17, 12, baseTime / 3 }, { 60, 9, baseTime }, { 60, 9, baseTime / 3 }, { 88, 7, 2 * baseTime }, { 0, 13, baseTime } };
                this.textOffsetY = 48;
                this.sprite.configure(this.originX, this.originY, array26, array27, array28);
                this.overlaySprite = null;
                break;
            }
            case 14: {
                this.speedFactor = 0;
                this.width = 33;
                this.height = 65;
                final int[][] array29 = { { 0, 0, this.width, this.height } };
                final int[][] array30 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                String str3;
                switch (wordLength) {
                    case 4: {
                        str3 = "perro";
                        break;
                    }
                    case 6: {
                        str3 = "maldito";
                        break;
                    }
                    default: {
                        str3 = "asesino";
                        break;
                    }
                }
                this.configure(1, baseTime, 1000000L, this.speedFactor, 0L, str3);
                final int[][] array31 = { { 26, 0, baseTime }, { 136, 0, baseTime }, { 26, 0, baseTime }, { 14, 0, baseTime }, { 17, 0, baseTime / 3 }, { 60, 0, baseTime }, { 60, 0, baseTime / 3 }, { 136, 0, 2 * baseTime }, { 26, 0, baseTime } };
                this.textOffsetY = 48;
                this.sprite.configure(this.originX, this.originY, array29, array30, array31);
                this.overlaySprite = null;
                break;
            }
            case 8: {
                this.speedFactor = 0;
                this.width = 10;
                this.height = 9;
                final int[][] array32 = { { 0, 0, this.width, this.height } };
                final int[][] array33 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                int labelStyle;
                // Style 3 only when randomInt returns 0; otherwise style 2. Both give fixed
                // colours and skip the state-2 loop.
                if (Utils.randomInt(10) != 0) {
                    labelStyle = 2;
                }
                else {
                    labelStyle = 3;
                }
                // showDelay 0 makes the word typeable on the first update after start.
                this.configure(labelStyle, 0L, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(1, 1));
                // Falls from just above the rectangle to its bottom over 2 * baseTime, the same as
                // typeDelay. showDelay is 0 and there is no timeout.
                final int[][] array34 = { { 0, -this.height, 2 * baseTime }, { 0, bounds[3], 100000 } };
                this.textOffsetY = 15;
                this.sprite.configure(this.originX, this.originY, array32, array33, array34);
                this.overlaySprite = null;
                break;
            }
            case 12: {
                // Style 2 with showDelay 1000000; the two 100000-long rows keep the large sprite
                // still.
                this.speedFactor = 0;
                this.width = 125;
                this.height = 61;
                final int[][] array35 = { { 0, 0, this.width, this.height } };
                final int[][] array36 = { { 0, 0, 0, 10000 } };
                this.originX = bounds[0];
                this.originY = bounds[1];
                this.bounds = bounds;
                this.configure(2, 1000000L, 2 * baseTime, this.speedFactor, 0L, Scene.generateWord(1, 1));
                final int[][] array37 = { { 0, 0, 100000 }, { 0, 0, 100000 } };
                this.textOffsetY = 15;
                this.sprite.configure(this.originX, this.originY, array35, array36, array37);
                this.overlaySprite = null;
                break;
            }
        }
    }
    
    /**
     * Resets typing progress and enters state 0 at the given time. initForType or configure must
     * already have set word and sprite.
     */
    public final void start(final long stateStart) {
        // now is set before setState so that stateStart equals the argument, not an older update
        // time.
        this.now = stateStart;
        this.stateStart = stateStart;
        this.typedIndex = -1;
        this.lastMatched = true;
        this.setState(0);
        // Sprite time is measured from the same moment, so keyframe durations line up with
        // showDelay and typeDelay.
        this.sprite.startTime = stateStart;
        if (this.overlaySprite != null) {
            this.overlaySprite.startTime = stateStart;
        }
        this.buildMaskedWord();
    }
    
    /**
     * Feeds one key to the word. Returns 3 when this key completes it, and -2 otherwise or when
     * the state is not 1 or 2.
     */
    public final int onTypedChar(final char c) {
        if (this.state != 1 && this.state != 2) {
            return -2;
        }
        int state = -2;
        // Tab acts as a backspace: it steps back one key, clears a mismatch and stops at -1.
        // Example: word "malo", keys m then x leave typedIndex 1 mismatched; tab gives typedIndex
        // 0, matched.
        if (c == '\t') {
            --this.typedIndex;
            this.lastMatched = true;
            if (this.typedIndex < -1) {
                this.typedIndex = -1;
            }
        }
        else if (this.lastMatched) {
            // Once the last letter is matched, the next non-tab key pushes typedIndex to
            // word.length(), and that key, whatever it is, completes the word.
            ++this.typedIndex;
            if (this.typedIndex >= this.word.length()) {
                this.setState(3);
                state = 3;
            }
            else {
                this.lastMatched = (this.word.charAt(this.typedIndex) == c);
            }
        }
        else {
            this.typedIndex = -1;
            this.lastMatched = true;
        }
        this.buildMaskedWord();
        // Records the actor's clock from the last update, not the key's own time; the 800 ms idle
        // check in update uses it.
        this.lastInput = this.now;
        return state;
    }
    
    /**
     * Advances the state machine to time now. Returns the state just entered, 3 when idle
     * completion fires, or -2.
     */
    public final int update(final long now) {
        if (this.state == -1) {
            return -2;
        }
        int state = -2;
        this.now = now;
        // Marks states 0 and 1, as they were before any transition in this call, for the idle
        // check below.
        boolean b = false;
        switch (this.state) {
            case 0: {
                b = true;
                if ((state = this.transitionAfter(this.showDelay, 1)) == 1) {
                    // Each entry into state 1 restarts the blink from a 500 ms interval.
                    this.initBlink();
                    if (this.overlaySprite != null) {
                        this.overlaySprite.startTime = now;
                    }
                    break;
                }
                break;
            }
            case 1: {
                b = true;
                // Style 1 pauses in state 2; other styles go straight to state 4.
                if ((state = this.transitionAfter(this.typeDelay, (this.style == 1) ? 2 : 4)) == 2) {
                    // Example: speedFactor 1 drops to 0 here, so state 2 ends in 4 after 800 ms. A
                    // speedFactor of 2 would allow one more pass through state 1.
                    --this.speedFactor;
                    break;
                }
                break;
            }
            case 2: {
                if ((state = this.transitionAfter(800L, (this.speedFactor > 0) ? 1 : 4)) == 1) {
                    this.initBlink();
                    if (this.overlaySprite != null) {
                        this.overlaySprite.startTime = now;
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                state = this.transitionAfter(800L, -1);
                break;
            }
            case 4: {
                state = this.transitionAfter(this.timeoutDelay, -1);
                break;
            }
        }
        // Once 800 ms pass with no key, a fully matched word completes without a final key.
        // Example: "malo" typed to typedIndex 3 becomes state 3, overriding any timer move made in
        // this same call. A pending mismatch is cleared instead.
        if (now > this.lastInput + 800L && b) {
            if (this.lastMatched) {
                if (this.typedIndex == this.word.length() - 1) {
                    this.setState(3);
                    state = 3;
                }
            }
            else {
                this.typedIndex = -1;
                this.lastMatched = true;
                this.buildMaskedWord();
            }
        }
        return state;
    }
    
    /**
     * Fires only once now is strictly past stateStart + delay, so a delay of 0 still waits for a
     * later time.
     */
    private int transitionAfter(final long delay, final int state) {
        if (this.stateStart + delay < this.now) {
            this.setState(state);
            return state;
        }
        return -2;
    }
    
    /**
     * stateStart takes the current now, so callers must update now first.
     */
    private void setState(final int state) {
        this.state = state;
        this.stateStart = this.now;
    }
    
    /**
     * Rebuilds maskedWord, its width and its centring from typedIndex and lastMatched.
     */
    private String buildMaskedWord() {
        int n = this.typedIndex;
        if (!this.lastMatched) {
            // A mismatched last key is not masked. Example: "malo" with m matched and x wrong
            // gives typedIndex 1 and n 0, showing "-alo".
            --n;
        }
        final char[] charArray = this.word.toCharArray();
        // Clamps the case where onTypedChar has pushed typedIndex to word.length(), which masks
        // the whole word.
        if (n > charArray.length - 1) {
            n = charArray.length - 1;
        }
        for (int i = 0; i <= n; ++i) {
            charArray[i] = '-';
        }
        this.maskedWord = new String(charArray);
        this.textWidth = Actor.game.levelFont.measureWidth(this.maskedWord) + 6;
        // Centres the box over the sprite. It goes negative when the text is wider than the
        // sprite, for example a 13-wide sprite.
        this.textOffsetX = (this.width - this.textWidth) / 2;
        return this.maskedWord;
    }
    
    /**
     * Returns the word box colour. Only style 1 changes state here, flipping between two colours
     * at shrinking intervals.
     */
    public final int getColor() {
        switch (this.style) {
            case 0: {
                return -16738048;
            }
            case 2: {
                return -11184811;
            }
            case 3: {
                return -7846844;
            }
            case 1: {
                // At most one toggle per call. The interval shrinks by decrement each time but
                // never below decrement itself.
                if (this.lastBlinkTime + this.blinkInterval < this.now) {
                    this.lastBlinkTime += this.blinkInterval;
                    this.blinkOn = !this.blinkOn;
                    this.blinkInterval -= this.decrement;
                    if (this.blinkInterval < this.decrement) {
                        this.blinkInterval = this.decrement;
                    }
                }
                if (this.blinkOn) {
                    return -16777216;
                }
                return -8978432;
            }
            default: {
                return -11184811;
            }
        }
    }
    
    /**
     * Sets the starting interval to 500 and picks a decrement from typeDelay. Example: typeDelay
     * 3000 gives n = 5000 / 550 = 9 and decrement 450 / 8 = 56, so intervals go 500, 444, 388 and
     * so on down to 56.
     */
    public final void initBlink() {
        this.blinkOn = true;
        final int n = (int)(2L * (this.typeDelay - 500L) / 550L);
        this.blinkInterval = 500L;
        this.decrement = 450 / (n - 1);
        this.lastBlinkTime = this.now;
    }
    
    /**
     * Draws the sprite clipped to bounds, plus the overlay in states 1 and 2.
     */
    public final void render(final Graphics graphics) {
        int clipX = this.bounds[0];
        int clipY = this.bounds[1];
        // A child follows its parent: the clip is shifted by the parent's origin, and the sprite
        // origin is recomputed from the parent's current offset on every frame.
        if (this.parent != null) {
            clipX += this.parent.sprite.originX;
            clipY += this.parent.sprite.originY;
            this.sprite.originX = this.bounds[0] + this.parent.sprite.offsetX;
            this.sprite.originY = this.bounds[1] + this.parent.sprite.offsetY;
        }
        graphics.setClip(clipX, clipY, this.bounds[2], this.bounds[3]);
        this.sprite.draw(graphics, this.now);
        if ((this.state == 1 || this.state == 2) && this.overlaySprite != null) {
            this.overlaySprite.draw(graphics, this.now);
        }
    }
    
    /**
     * Draws the word box in states 1 and 2, and an icon in states 2 and 3. All of it is placed
     * from the sprite's current offset and unclipped by bounds.
     */
    public final void renderText(final Graphics graphics) {
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        final int x = this.sprite.offsetX;
        final int y = this.sprite.offsetY;
        // The overlay is drawn before the box, so the word stays on top.
        if (this.state == 1 || this.state == 2) {
            if (this.overlaySprite != null) {
                this.overlaySprite.draw(graphics, this.now);
            }
            graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            graphics.setColor(this.getColor());
            // Box height is the font height and width is textWidth, filled in the current blink or
            // style colour.
            graphics.fillRect(x + this.textOffsetX, y + this.textOffsetY, this.textWidth, Actor.game.levelFont.fontHeight);
            Actor.game.levelFont.drawAligned(this.maskedWord, graphics, x + this.textOffsetX, y + this.textOffsetY, this.textWidth, 2);
        }
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if (this.state == 2) {
            graphics.drawImage(Actor.game.bangImage.image, x + this.iconOffsetX, y + this.iconOffsetY, 0);
        }
        else if (this.state == 3 && this.style != 3) {
            graphics.drawImage(Actor.game.arrrgghImage.image, x + this.overlayOffsetX, y + this.overlayOffsetY, 0);
        }
    }
}
