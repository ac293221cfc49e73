/*
 * Scene runs one level of a typing game: a pool of 50 actors, the player's lives and score, and a
 * timed script that spawns actors from per-level tables. startLevel must run first; it resets the
 * pool and clock, picks background and foreground images, loads spawn positions, types, script and
 * delays for the level, and spawns the first actor. Each update call moves a pause-adjusted clock,
 * runs a small state machine, updates the actors, resolves the ones that report an outcome, and
 * spawns the next script entry when its delay has passed. typeChar sends each key to every actor.
 * drawBackground, drawForeground and nextActiveSprite are used for rendering, and the draw and
 * update calls reset the actor cursor.
 */
package unnamed;

import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

public final class Scene {
    /**
     * Lowered by loseLife and raised when an actor of style 3 resolves; when it reaches 0 or below
     * the state becomes 13.
     */
    public int lives;
    public int score;
    /**
     * Set to the round number in startLevel; a style-1 hit scores multiplier * 5, or multiplier *
     * 40 for type 14 and up, so round 3 gives 15 or 120 points.
     */
    public int multiplier;
    /**
     * Written only through setState, which also stamps stateTime; update reads it to decide
     * whether actors run and which timed transition applies.
     */
    public int state;
    /**
     * Holds at most the last 3 typed characters; a tab deletes the last one.
     */
    public String typedText = "";
    public int hits;
    /**
     * Index of the last slot returned by nextActiveSprite; -1 makes the next call start at slot 0.
     */
    public int cursor;
    /**
     * Fixed pool of 50 actors; a slot whose state is -1 counts as free to findFreeSprite and is
     * skipped by nextActiveSprite.
     */
    public Actor[] sprites;
    public long startTime;
    /**
     * Game clock: the time passed to update minus pausedTotal, so time spent paused does not count
     * toward spawn delays or state timers.
     */
    public long now;
    /**
     * Value of now when setState last ran; transitionAfter measures its delays from here.
     */
    public long stateTime;
    /**
     * Base delay for script entries whose delay is -1, which wait stepDelay plus a random extra
     * drawn from stepDelay.
     */
    public long stepDelay;
    /**
     * Flips between 0 and 1 each time spawnIfDue fires.
     */
    public int frameToggle;
    /**
     * Clock time after which spawnIfDue spawns the next script entry; 0 after reset, so the first
     * due check passes at once.
     */
    public long nextSpawnTime;
    /**
     * Passed unchanged as the time argument to every actor started by spawn.
     */
    public int baseTime;
    public int wordLength;
    /**
     * Position in the spawn script. spawnNext stops once it reaches maxSpawns, and onHit adds 500
     * to end the script early.
     */
    public int scriptIndex;
    /**
     * Last spawned actor with subtype 14 or more; each later spawn passes it to initForType.
     */
    public Actor lastSpawned;
    public boolean paused;
    public long pauseStart;
    /**
     * Total milliseconds spent paused, added up by resume and subtracted from the incoming time in
     * update.
     */
    public long pausedTotal;
    private int level;
    /**
     * Parallel arrays: image i is drawn at position pair i, so each pair of arrays must keep equal
     * lengths.
     */
    private GameImage[] backgroundImages = new GameImage[0];
    private int[][] backgroundPositions = new int[0][];
    private GameImage[] foregroundImages = new GameImage[0];
    private int[][] foregroundPositions = new int[0][];
    /**
     * Each row is four ints passed as one array to initForType; row i goes with spawnTypes row i.
     */
    private int[][] spawnPositions = new int[0][];
    /**
     * Each row is two bytes: element 1 is given to initForType first and element 0 second, and
     * element 1 of 14 or more marks the actor as lastSpawned.
     */
    private byte[][] spawnTypes = new byte[0][];
    /**
     * Indexes into spawnTypes; -1 asks for a random row.
     */
    private byte[] spawnScript = new byte[0];
    /**
     * Delay in milliseconds after each script entry, looked up with the same index as spawnScript,
     * so every level gives both arrays the same length; -1 means a random delay.
     */
    private int[] spawnDelays = new int[0];
    public boolean scrolling;
    /**
     * Number of script steps the level runs before spawning stops; when it is above the script
     * length the script wraps around.
     */
    private int maxSpawns;
    public long lastHitTime;
    /**
     * Static, so the scroll phase carries over between scenes; drawBackground moves it by 4 each
     * frame while scrolling and sets it to 0 otherwise.
     */
    public static int scrollOffset = -9; // pixels
    
    /**
     * Replaces the whole pool with 50 new actors, so every actor from an earlier level is dropped.
     */
    private void initSprites() {
        sprites = new Actor[50];

        for (int i = 0; i < 50; i++) {
            sprites[i] = new Actor();
        }

    }

    /**
     * Rebuilds the pool and restarts the clock at when. It clears the typed text and enters state
     * 10, and because now is set first, stateTime is also when.
     */
    private void reset(long when) {
        initSprites();
        hits = 0;
        pausedTotal = 0;
        paused = false;
        startTime = when;
        now = startTime;
        this.nextSpawnTime = 0;
        scriptIndex = 0;

        typedText = "";
        setState(10);
    }

    /**
     * Builds the scene used by levels 1, 4, 8 and 11: one backdrop, plus a door image for levels
     * 11 and 4, plus a third image for level 4 only. It also sets up the 12-row spawn table that
     * goes with it.
     */
    public final void loadLevelImages() {
        // Level 11 needs 2 background slots, level 4 needs 3, and every other level needs 1; the
        // arrays are sized before the loads that fill them.
        int images = 1;
        boolean doorOnly = (level == 11);
        boolean doorAndBody = (level == 4);

        if (doorOnly)
            images = 2;
        else if (doorAndBody)
            images = 3;

        backgroundImages = new GameImage[images];
        backgroundPositions = new int[images][];

        backgroundImages[0] = ImageFactory.getInstance().loadSprite("callejon.png");
        int[] bgPos = { 0, 0 };
        backgroundPositions[0] = bgPos;

        if (doorOnly || doorAndBody) {
            backgroundImages[1] = ImageFactory.getInstance().loadSprite("puertaTommy.png");
            int[] tommyDoorPos = { 127, 63 };
            backgroundPositions[1] = tommyDoorPos;
        }

        if (doorAndBody) {
            backgroundImages[2] = ImageFactory.getInstance().loadSprite("muerto.png");
            int[] deadPos = { 65, 160 };
            backgroundPositions[2] = deadPos;
        }

        scrolling = false;

        // These rows are shared by reference between several spawnTypes entries; nothing here
        // writes to them.
        byte[] fromRight = { 2, 2 };
        byte[] fromLeft = { 1, 2 };
        
        byte[] fromBelow = { 16, 1 };

        // A fresh literal on each call, so the edit for levels 11 and 4 below does not carry over
        // to the next level that calls this method.
        int[][] spawnPos = { { 9, 13, 17, 40 }, { 9, 77, 17, 40 },
                { 149, 13, 17, 40 }, { 149, 77, 17, 40 }, { 44, 86, 88, 75 },
                { 44, 86, 88, 75 }, { 45, 40, 20, 20 }, { 67, 40, 20, 20 },
                { 89, 40, 20, 20 }, { 111, 40, 20, 20 }, { 78, 85, 52, 61 },
                { 9, 25, 17, 40 }, };

        byte[][] spawnTypes = { fromRight, fromRight, fromLeft, fromLeft, { 1, 0 },
                { 2, 0 }, fromBelow, fromBelow, fromBelow, fromBelow,
                { 2, 12 }, { 1, 13 }, };

        
        this.spawnPositions = spawnPos;
        this.spawnTypes = spawnTypes;

        if (doorOnly || doorAndBody) {
            // In levels 11 and 4, entry 3 takes entry 2's y. Both left-side slots then share one
            // row, which makes room for the door drawn at 127,63.
            spawnPositions[3][1] = spawnPositions[2][1];
        }
    }

    /**
     * Builds the second backdrop and a 14-row spawn table, used by levels 2, 5, 7 and 10; level 7
     * changes some subtypes and widths.
     */
    public final void loadAlternateImages() {
        backgroundImages = new GameImage[1];
        backgroundPositions = new int[1][];

        backgroundImages[0] = ImageFactory.getInstance().loadSprite("callejonB.png");
        int[] bgPos = { 0, 0 };
        backgroundPositions[0] = bgPos;

        scrolling = false;

        // Defaults for the subtype bytes and the width of rows 6 to 9; level 7 overrides them
        // before the rows are built.
        int spriteTypeAlt = 2;
        int extraAlt = 0;
        int stickTypeAlt = 1;
        int alternateWidth = 20;

        // For level 7, the side rows use subtype 11, rows 4 and 5 use 10, and rows 6 to 9 are 30
        // pixels wide instead of 20.
        if (this.level == 7) {
            spriteTypeAlt = 11;
            stickTypeAlt = 11;
            extraAlt = 10;
            alternateWidth = 30;
        }

        byte[] fromRight = { 2, (byte) spriteTypeAlt };
        byte[] fromLeft = { 1, (byte) spriteTypeAlt };
        byte[] fromBelow = { 16, (byte) stickTypeAlt };
        int[][] spawnPos = { { 89, 2, 17, 28 }, { 89, 62, 17, 28 },
                { 143, 62, 17, 28 }, { 143, 2, 17, 28 }, { 25, 123, 88, 75 },
                { 132, 123, 41, 75 }, { 22, 0, alternateWidth, 37 },
                { 52, 0, alternateWidth, 37 }, { 0, 25, alternateWidth, 37 },
                { 89, 117, alternateWidth, 28 }, { 0, 130, 176, 78 },
                { -10, 4, 176, 26 }, { 18, 4, 176, 26 },

                { 22, 22, 20, 40 }, };
        // Row i goes with spawnPos row i: rows 0 to 3 share fromRight, 6 to 8 use fromBelow, and 9
        // uses fromLeft.
        byte[][] spawnTypes = { fromRight, fromRight, fromRight, fromRight, { 1, (byte) extraAlt },
                { 2, (byte) extraAlt }, fromBelow, fromBelow, fromBelow, fromLeft,
                { 0, 14 },
                { 0, 9 },
                { 0, 9 },
                { 1, 13 }, };

        this.spawnPositions = spawnPos;
        this.spawnTypes = spawnTypes;
    }

    /**
     * Sets up a level and spawns its first actor, so it must run before update. The pool and clock
     * are reset first. Then each case fills in the tables and timing, and any scripted entry must
     * be smaller than its level's spawnTypes length.
     */
    public final void startLevel(byte level, byte round, boolean historyMode, int lives, int score, long when) {
        // Cleared here so that levels which set no foreground draw none; only levels 3, 6, 7, 10
        // and 13 assign new images.
        foregroundImages = new GameImage[0];
        reset(when);

        // The round becomes the score multiplier; lives and score carry over from the caller.
        this.multiplier = round;
        this.lives = lives;
        this.score = score;
        this.level = level;

        // The byte level widens to int for the switch; a value with no case keeps the tables from
        // the previous level.
        switch (level) {
        case 1:
            maxSpawns = 25;
            baseTime = 5000;
            // wordLength grows with the round and with the level tier, and is passed to every
            // actor spawned.
            wordLength = round * 2;
            stepDelay = 3500;
            frameToggle = 0;
            loadLevelImages();

            {
                // The 17 entries are used in order; with maxSpawns at 25, step 17 wraps back to
                // entry 0 through the modulo in spawnNext.
                byte[] spawnScript = { 2, 4, 7, 1, 5, 3, 9, 0, 3, 11, 6, 2, 8, 4, 7, 1, 5 };
                
                int[] delays = { 4000, 2000, 2000, 2000, 5000, 3000, 3000, 4000, 2000, 6000, 2000, 3000, 3000, 2000, 2000, 2000, 1000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            // Spawns the first entry at once, and its delay sets the first nextSpawnTime.
            spawnNext();
            break;

        case 2:
            maxSpawns = 25;
            baseTime = 5000;
            wordLength = round * 2;
            stepDelay = 3500;
            frameToggle = 0;
            loadAlternateImages();

            {
                byte[] spawnScript = { 4, 5, 7, 1, 2, 3, 8, 0, 9, 6, 13, 1, 7, 5, 3, 4, 2 };
                int[] delays = { 4000, 4000, 0, 2000, 5000, 3000, 3000, 3000, 2000, 6000, 1000, 4000, 2000, 1000, 2000, 4000, 2000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        case 3: {
            maxSpawns = 28;
            scrolling = false;
            baseTime = 3600;
            wordLength = round * 2;
            stepDelay = 3500;
            frameToggle = 0;
            backgroundImages = new GameImage[1];
            int[][] bgPos = { { 0, 0 } };
            // A single image; backgroundPositions is replaced by bgPos just after.
            backgroundImages[0] = ImageFactory.getInstance().loadSprite("escenarioTommy.png");
            backgroundPositions = bgPos;

            // All five table slots point to the same loaded image, each drawn at its own position
            // from fgPos.
            foregroundImages = new GameImage[5];
            int[][] fgPos = { { 10, 89 }, { 114, 93 }, { 55, 136 }, { -5, 162 }, { 122, 168 } };

            foregroundImages[0] = ImageFactory.getInstance().loadSprite("mesaSalonTommy.png");
            for (int i = 1; i < 5; i++)
                foregroundImages[i] = foregroundImages[0];
            foregroundPositions = fgPos;

            byte[] fromRight = { 2, 2 };
            byte[] fromLeft = { 1, 2 };
            byte[] fromBelow = { 16, 1 };

            int[][] spawnPos = { { 25, 23, 12, 35 }, { 138, 23, 12, 35 },
                    { 0, 70, 88, 75 }, { 40, 85, 20, 20 }, { 42, 142, 20, 35 },
                    { 87, 132, 20, 20 }, { 87, 72, 88, 75 }, { 0, 130, 88, 75 }, { 0, 70, 176, 46 },
                    { 0, 70, 176, 46 },
                    { 0, 70, 176, 46 },
                    { 90, 43, 176, 46 },
                    { 140, 150, 40, 75 },

                    { 26, 66, 20, 40 }, };

            byte[][] spawnTypes = { fromLeft, fromRight, { 1, 0 }, fromBelow,
                    fromBelow, fromBelow, { 2, 0 }, { 1, 0 },
                    { 1, 4 },
                    { 4, 4 },
                    { 2, 4 },
                    fromLeft, { 2, 0 }, { 1, 13 }, };
            
            // Holds 25 entries for 28 steps, so steps 25 to 27 repeat entries 0 to 2. Entries with
            // delay 0 are due again on the next update in which the clock has moved past now.
            byte[] spawnScript = { 8, 9, 10, 3, 6, 0, 13, 10, 4, 7, 1, 5, 10, 9, 6, 10, 3, 4, 5, 1, 2, 10, 8, 0, 7 };
            int[] delays = { 0, 0, 0, 4000, 1000, 0, 4000, 1000, 5000, 3000, 3000, 3000, 0, 8000, 6000, 0, 4000, 0, 0, 1000, 6000, 0, 1000, 0, 3000 };

            this.spawnScript = spawnScript;
            this.spawnDelays = delays;
            this.spawnPositions = spawnPos;
            this.spawnTypes = spawnTypes;
            spawnNext();
            break;
        }
        case 4:
            maxSpawns = 30;
            baseTime = 3500;
            // The +1 raises the word length per tier; for example, round 2 gives 5 here against 4
            // on level 1.
            wordLength = round * 2 + 1;
            stepDelay = 3500;
            frameToggle = 0;
            loadLevelImages();

            {
                byte[] spawnScript = { 2, 4, 7, 1, 5, 3, 9, 0, 3, 11, 6, 8, 2, 1, 9, 4, 0 };
                int[] delays = { 4000, 2000, 2000, 0, 5000, 3000, 3000, 3000, 2000, 6000, 8000, 1000, 0, 4000, 2000, 1000, 3000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        case 5:
            maxSpawns = 30;
            baseTime = 5000;
            wordLength = round * 2 + 2;
            stepDelay = 3500;
            frameToggle = 0;
            loadAlternateImages();

            {
                byte[] spawnScript = { 4, 2, 9, 7, 1, 5, 3, 9, 0, 3, 13, 8, 4, 2, 1, 5 };
                int[] delays = { 4000, 2000, 0, 5000, 3000, 3000, 7000, 2000, 6000, 4000, 1000, 2000, 4000, 3000, 4000, 3000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        case 6: {
            maxSpawns = 18;
            scrolling = false;
            baseTime = 3600;
            wordLength = round * 2 + 2;
            stepDelay = 3500;
            frameToggle = 0;
            backgroundImages = new GameImage[1];
            int[][] bgPos2 = { { 0, 0 } };
            backgroundImages[0] = ImageFactory.getInstance().loadSprite("localTurco.png");
            backgroundPositions = bgPos2;

            foregroundImages = new GameImage[1];
            int[][] overlapPos = { { 0, 0 } };
            foregroundImages[0] = ImageFactory.getInstance().loadSprite("arcosBaranda.png");
            foregroundPositions = overlapPos;

            byte[] fromRight = { 2, 2 };
            byte[] fromLeft = { 1, 2 };

            int[][] spawnPos = {
                    { 1, 108, 12, 35 },
                    { 107, 49, 12, 35 },
                    { 136, 100, 12, 35 },
                    { 158, 100, 12, 35 },
                    { 107, 97, 12, 35 },
                    { 136, 48, 12, 35 },
                    { 0, 18, 88, 75 },
                    { 0, 120, 88, 75 },
                    { 0, 0, 146, 88 },
                    { -7, 20, 146, 40 },
                    { 7, 20, 146, 40 },

                    { 0, 65, 20, 40 }, };

            byte[][] spawnTypes = { fromLeft, fromRight, fromLeft, fromRight,
                    fromRight, fromLeft, { 1, 0 }, { 1, 0 },
                    { 0, 16 },
                    { 0, 9 },
                    { 0, 9 },
                    { 1, 13 } };

            // 18 delays to match the 18 script entries; from entry 11 on, entries 9 and 10
            // alternate every 2000 ms.
            int[] delays = { 4000, 2000, 0, 5000, 3000, 3000, 3000, 2000, 6000, 4000, 5000, 0, 2000, 2000, 2000, 2000, 2000, 2000 };
            byte[] spawnScript = { 7, 0, 2, 6, 1, 5, 3, 7, 0, 3, 11, 8, 9, 10, 9, 10, 9, 10 };

            this.spawnScript = spawnScript;
            this.spawnDelays = delays;
            this.spawnPositions = spawnPos;
            this.spawnTypes = spawnTypes;
            spawnNext();
            break;
        }

        case 7:
            maxSpawns = 25;
            baseTime = 4000;
            wordLength = round * 2 + 1;
            stepDelay = 2500;
            frameToggle = 0;
            loadAlternateImages();

            // Drawn by drawForeground on top of the alternate backdrop that loadAlternateImages
            // just loaded.
            foregroundImages = new GameImage[1];
            int[][] fgPos2 = { { 0, 140 } };
            foregroundImages[0] = ImageFactory.getInstance().loadSprite("furgonPolicia.png");
            foregroundPositions = fgPos2;
            
            {
                byte[] spawnScript = { 4, 0, 3, 2, 1, 5, 6, 9, 0, 4, 13, 3, 8, 7, 1, 2 };
                int[] delays = { 4000, 2000, 1000, 5000, 3000, 3000, 7000, 2000, 6000, 4000, 0, 1000, 2000, 5000, 1000, 3000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        case 8:
            maxSpawns = 28;
            baseTime = 5000;
            wordLength = round * 2 + 1;
            stepDelay = 3500;
            frameToggle = 0;
            loadLevelImages();

            {
                byte[] spawnScript = { 2, 4, 7, 1, 5, 3, 9, 0, 3, 11, 6, 8, 2, 1, 9, 4, 0 };
                int[] delays = { 4000, 2000, 2000, 0, 5000, 3000, 3000, 3000, 2000, 6000, 8000, 1000, 0, 4000, 2000, 1000, 3000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            // Spawns row 10 ahead of the script; spawnNext then spawns entry 0 and sets
            // nextSpawnTime from its own delay.
            spawn(10);

            spawnNext();
            break;

        case 11:
            maxSpawns = 29;
            baseTime = 5000;
            wordLength = round * 2 + 1;
            stepDelay = 3500;
            frameToggle = 0;
            loadLevelImages();

            {
                byte[] spawnScript = { 2, 4, 7, 1, 5, 3, 9, 0, 3, 11, 6, 8, 2, 1, 9, 4, 0 };
                int[] delays = { 4000, 2000, 2000, 0, 5000, 3000, 3000, 3000, 2000, 6000, 8000, 1000, 0, 4000, 2000, 1000, 3000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        case 9:
        case 12:
            maxSpawns = 28;
            // Turns on background scrolling and the chase sound below, and makes spawnNext pair
            // every entry with an extra row 8 or row 9 actor.
            scrolling = true;
            baseTime = 3600;
            wordLength = round * 2 + 2;
            stepDelay = 3500;
            frameToggle = 0;
            // 24 copies of one tile spaced 9 pixels apart from y = 0; the scroll offset stays
            // within one 9-pixel step, so the strip covers the same span in every frame.
            backgroundImages = new GameImage[24];
            backgroundImages[0] = ImageFactory.getInstance().loadSprite("tileCamino.png");
            int[][] bgPos3 = new int[24][2];

            for (int i = 0; i < 24; i++) {
                backgroundImages[i] = backgroundImages[0];

                bgPos3[i][0] = 0;
                bgPos3[i][1] = (i * 9);
            }
            backgroundPositions = bgPos3;

            {
                int[][] spawnPos = { { 0, 0, 176, 208 }, 
                				     { 0, 0, 176, 208 },
                                     { 0, 0, 176, 208 }, 
                                     { 0, 0, 176, 208 }, 
                                     { 0, 0, 176, 208 },
                                     { 0, 0, 176, 208 }, 
                                     { 0, 0, 176, 208 }, 
                                     { 0, 0, 176, 208 }, 
                                     
                                     { 2, 0, 12, 208 },
                                     { 160, 0, 170, 208 }, };

                byte[][] spawnTypes = { 
						{ 9, 7 }, 
						{ 12, 7 },
						{ 10, 7 }, 
						{ 17, 7 },
						{ 20, 7 }, 
						{ 18, 7 },
						{ 0, 5 }, 
						{ 0, 6 }, 
						{ 0, 8 }, 
						{ 0, 8 }, };

                // Each entry is paired: even entries add row 8 and odd entries add row 9. Entry 8
                // therefore spawns row 8 twice, and entry 9 spawns row 9 twice.
                byte[] spawnScript = { 8, 9, 0, 2, 1, 3, 4, 2, 1, 3, 2, 3 };
                
                int[] delays = { 200, 0, 4800, 2400, 9600, 3600, 2400, 2400, 10800, 8400, 2400, 16800 };
                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
                this.spawnPositions = spawnPos;
                this.spawnTypes = spawnTypes;
            }
            // Level 9 starts with row 6 and level 12 with row 7; both come before the first script
            // entry.
            spawn(this.level == 9 ? 6 : 7);
            spawnNext();
            break;

        case 10:
            maxSpawns = 17;
            baseTime = 3500;
            wordLength = round * 2 + 2;
            // A 500 ms base, so a random delay would be short; this script has no -1 entries,
            // though.
            stepDelay = 500;
            frameToggle = 0;
            loadAlternateImages();

            foregroundImages = new GameImage[1];
            int[][] fgPos3 = { { 0, 140 } };
            foregroundImages[0] = ImageFactory.getInstance().loadSprite("furgonMoe.png");
            foregroundPositions = fgPos3;

            {
                byte[] spawnScript = { 4, 7, 6, 2, 1, 5, 3, 9, 0, 4, 13, 10, 11, 12, 11, 12, 11, 12 };
                int[] delays = { 4000, 2000, 1000, 5000, 3000, 3000, 7000, 2000, 2000, 6000, 4000, 2000, 2000, 2000, 2000, 2000, 2000, 2000 };

                this.spawnScript = spawnScript;
                this.spawnDelays = delays;
            }
            spawnNext();
            break;

        // MANSION DE TOMMY
        // /////////////////////////////////////////////////////////////////////
        case 13: {
            maxSpawns = 30;
            scrolling = false;
            baseTime = 3600;
            wordLength = round * 2 + 3;
            stepDelay = 3500;
            frameToggle = 0;
            backgroundImages = new GameImage[1];
            int[][] bgPos4 = { { 0, 0 } };

            backgroundImages[0] = ImageFactory.getInstance().loadSprite("mansionDeTommy.png");
            backgroundPositions = bgPos4;

            foregroundImages = new GameImage[6];
            int[][] fgPos4 = {
                    { 5, 106 },
                    { 32, 106 },
                    { 64, 106 },
                    { 86, 106 },
                    { 118, 106 },
                    { 143, 106 }, };

            foregroundImages[0] = ImageFactory.getInstance().loadSprite("baranda.png");
            for (int i = 1; i < 6; i++)
                foregroundImages[i] = foregroundImages[0];
            foregroundPositions = fgPos4;

            backgroundPositions = bgPos4;

            byte[] fromRight = { 2, 2 };
            byte[] fromLeft = { 1, 2 };
            byte[] fromBelow = { 16, 1 };

            int[][] spawnPos2 = { { 20, 88, 12, 35 }, { 87, 88, 12, 35 },
                    { 130, 88, 12, 35 }, { 33, 139, 12, 35 },
                    { 87, 139, 12, 35 }, { 130, 139, 12, 35 },
                    { 0, 120, 88, 57 }, { 88, 120, 88, 57 }, { 10, 9, 20, 20 },
                    { 60, 9, 20, 20 }, { 128, 9, 20, 20 },
                    { 178, 9, 20, 20 }, };

            byte[][] spawnTypes2 = { fromLeft, fromRight, fromLeft, fromRight, fromRight,
                    fromLeft, { 1, 0 }, { 2, 0 }, fromBelow, fromBelow, fromBelow, fromBelow };

            // The -1 entries pick a random spawnTypes row, and the matching -1 delays wait
            // stepDelay plus a random extra drawn from stepDelay.
            byte[] spawnScript = { 9, 2, 4, 7, 1, 5, 3, 9, 0, 3, -1, -1, -1, -1, -1, -1 };
            int[] delays = { 4000, 2000, 0, 5000, 3000, 3000, 3000, 2000, 6000, 4000, -1, -1, -1, -1, -1, -1 };

            this.spawnScript = spawnScript;
            this.spawnDelays = delays;

            this.spawnPositions = spawnPos2;
            this.spawnTypes = spawnTypes2;
            spawnNext();
            break;
        }

        // Draws the balcony pieces as background images at the same spots level 13 used for its
        // foreground, and keeps the maxSpawns value already in the field.
        case 14:
            scrolling = false;
            baseTime = 3600;
            wordLength = round * 2 + 4;
            stepDelay = 3500;
            frameToggle = 0;
            backgroundImages = new GameImage[7];
            int[][] bgPos5 = {
                    { 0, 0 },
                    { 5, 106 },
                    { 32, 106 },
                    { 64, 106 },
                    { 86, 106 },
                    { 118, 106 },
                    { 143, 106 }, };

            backgroundImages[0] = ImageFactory.getInstance().loadSprite("mansionDeTommy.png");
            backgroundPositions = bgPos5;
            
            int[][] fgPosNone = {};
            backgroundImages[1] = ImageFactory.getInstance().loadSprite("baranda.png");

            for (int i = 2; i < 7; i++)
                backgroundImages[i] = backgroundImages[1];
            // foregroundImages was already emptied at the top, so an empty position table matches
            // it.
            foregroundPositions = fgPosNone;

            backgroundPositions = bgPos5;

            int[][] spawnPos3 = { { 30, 110, 146, 88 }, { -10, 4, 26, 26 },
                    { 18, 4, 26, 26 }, };

            byte[][] spawnTypes3 = { { 0, 15 }, 
            		                 { 0, 9 },
                                     { 0, 9 }, };

            byte[] spawnScript2 = { 1, 2, 1, 2 };
            int[] delays2 = { 2000, 2000, 2000, 2000 };

            this.spawnScript = spawnScript2;
            this.spawnDelays = delays2;

            this.spawnPositions = spawnPos3;
            this.spawnTypes = spawnTypes3;
            // Only row 0, subtype 15, is spawned here; there is no spawnNext call, so the script's
            // entries run only later, through spawnIfDue.
            spawn(0);
            break;
        }

        // Only the scrolling levels 9 and 12 request the chase sound, after their setup is done.
        if (scrolling) {
        	SoundManager.getInstance().request(JoeTyper.chaseSoundId, true, false);
        }
    }

    /**
     * Linear scan for a free slot. It returns 50 when all slots are in use, and spawn checks for
     * that value.
     */
    private int findFreeSprite() {
        // un estado -1 marca una posicion libre
        for (int i = 0; i < 50; i++)
            if (sprites[i].state == -1)
                return i;
        return 50;
    }

    /**
     * Spawns the current script entry and then advances scriptIndex, even if the spawn found no
     * free slot. Once scriptIndex reaches maxSpawns, which can happen early after a +500 jump,
     * nothing more spawns.
     */
    private void spawnNext() {
        if (scriptIndex < maxSpawns) {
            // The modulo wraps the script; for example, with a 17-entry script step 20 uses entry
            // 3.
            int index = spawnScript[scriptIndex % spawnScript.length];

            if (index == -1)
                index = Utils.randomInt((spawnTypes.length));

            spawn(index);

            // On scrolling levels, an even row index adds row 8 and an odd one adds row 9.
            if (scrolling) {
                int sq = (index % 2 == 0) ? 8 : 9;
                spawn(sq);
            }

            scriptIndex++;
        }
    }

    /**
     * Starts the actor for one spawnTypes row in the first free slot, then sets nextSpawnTime from
     * the delay for the current scriptIndex.
     */
    private void spawn(int index) {
        int spriteIndex;

        // With the pool full, nothing is spawned and nextSpawnTime stays unchanged.
        if ((spriteIndex = findFreeSprite()) == 50) {
            System.out.println("No hay posicion libre");
            return;
        }
        
        if (index == -1)
            index = Utils.randomInt((spawnTypes.length));

        // Row element 1 goes first and element 0 second, followed by the level's timing, word
        // length, the four-int position row and the previous lastSpawned actor.
        sprites[spriteIndex].initForType(spawnTypes[index][1],
                spawnTypes[index][0],
                this.baseTime, 
                wordLength,
                spawnPositions[index], 
                lastSpawned
        );

        // Starts the actor on the game clock, not wall time, so paused time does not count toward
        // its timers.
        sprites[spriteIndex].start(now);

        // Only actors with subtype >= 14 are kept as lastSpawned. The next initForType call receives
        // that reference.
        if (spawnTypes[index][1] >= 14)
            lastSpawned = sprites[spriteIndex];

        // Uses scriptIndex before spawnNext increments it, so the delay belongs to the entry that
        // was just spawned. When spawnNext spawns a pair, both calls set the same value.
        if (spawnDelays[scriptIndex % spawnScript.length] == -1) {
            // Example: with stepDelay 3500, the next spawn comes 3500 ms plus a random extra drawn
            // from 3500 after now.
            this.nextSpawnTime = this.now + this.stepDelay + Utils.randomInt((int) this.stepDelay);
        } 
        else {
            this.nextSpawnTime = this.now + spawnDelays[this.scriptIndex % this.spawnScript.length];
        }

    }

    /**
     * Actor results: 3 sends the actor to resolveSprite, which acts on its style, and 2 costs a
     * life directly. After that, due spawns are checked.
     */
    private void updateSprites() {
        for (int i = 0; i < 50; i++) {
            int res = sprites[i].update(now);

            if (res == 3)
                resolveSprite(sprites[i]);
            else if (res == 2)
                loseLife(sprites[i]);
        }
        spawnIfDue();
    }

    /**
     * Every actor sees the key before typedText changes.
     */
    public final void typeChar(char c) {
        dispatchKey(c);

        // A tab acts as a backspace and does nothing on empty text.
        if (c == '\t') {
            if (typedText.length() > 0)
                typedText = typedText.substring(0, typedText.length() - 1);

        } 
        else {
            typedText = new StringBuffer().append(typedText).append(c).toString();

            // Keeps the last 3 characters: "abc" plus 'd' is "abcd", which is trimmed to "bcd".
            if (typedText.length() > 3)
                typedText = typedText.substring(1, typedText.length());
        }

    }

    /**
     * Uses the same result codes as updateSprites: 3 resolves the actor by style and 2 costs a
     * life.
     */
    private void dispatchKey(char c) {
        for (int i = 0; i < 50; i++) {
            int res = sprites[i].onTypedChar(c);

            if (res == 3)
                resolveSprite(sprites[i]);
            else if (res == 2)
                loseLife(sprites[i]);
        }

    }

    /**
     * Enters state 12 and then, when no lives remain, overrides it with 13. Both share the same
     * stateTime, so the game-over timer starts at the hit.
     */
    private void loseLife(Actor who) {
        this.lives--;
        setState(12);

        // Wall-clock time, unlike now, so paused time is included in it.
        this.lastHitTime = System.currentTimeMillis();

        if (this.lives <= 0)
            setState(13);

        SoundManager.getInstance().request(JoeTyper.bangSoundId, false, true);
    }

    /**
     * A type of 14 or more ends the level: the +500 pushes scriptIndex past any maxSpawns used
     * here, so no more spawns happen, and every active style-1 actor is moved to state 3.
     */
    private void onHit(Actor who) {
        hits++;

        if (who.type >= 14) {
            scriptIndex += 500;

            for (int i = 0; i < 50; i++)
                if (sprites[i].state != -1 && sprites[i].style == 1)
                    sprites[i].state = 3;

            // Example: in round 2, this bonus is 80 points, against 10 for an ordinary hit.
            score += this.multiplier * 40;
        } 
        else
            score += this.multiplier * 5;
        
        SoundManager.getInstance().request(JoeTyper.arghSoundId, false, true);
    }

    /**
     * Style 0 costs a life, style 1 scores a hit, style 2 has no effect and style 3 gives an extra
     * life; other styles also have no effect.
     */
    private void resolveSprite(Actor who) {
        switch (who.style) {
        case 0:
            loseLife(who);
            break;
        case 1:
            onHit(who);
            break;
        case 2:
            break;
        case 3:
            this.lives++;
            break;
        }
    }

    /**
     * A strict less-than comparison, so a delay of 0 waits until the clock has moved past the
     * spawn time.
     */
    private void spawnIfDue() {
        if (this.nextSpawnTime < this.now) {
            this.frameToggle = (this.frameToggle + 1) % 2;
            spawnNext();
        }
    }

    /**
     * Moves to state once the clock has passed stateTime + delay; until then it does nothing on
     * each update.
     */
    private void transitionAfter(long delay, int state) {
        if (stateTime + delay < now)
            setState(state);
    }

    /**
     * Each state change stamps stateTime with the game clock, which is what transitionAfter
     * measures from.
     */
    private void setState(int s) {
        state = s;
        stateTime = now;
    }

    /*
     * Genera una palabra de "totalLength" caracteres dividida en "parts"
     * partes, usando el conjunto de palabras definido en KeyInput.words.
     */
    public static final String generateWord(int totalLength, int parts) {
        // s is the number of letters still to place; j is the last row used, and it starts at 0,
        // which no pick can match.
        int s = totalLength, j = 0;
        String word = "";

        for (int i = parts; i > 0; i--) {
            // Splits the remainder evenly over the parts left, then adds a jitter of
            // nextBounded(3) - 1; for example, 6 letters in 2 parts with zero jitter gives 3 and
            // then 3.
            int part = s / i + RandomUtil.nextBounded(3) - 1;
            // The last part (i = 1) is capped at the remainder.
            if (part >= s)
                part = s;

            // elegir palabra nueva (no repetida)
            int r;

            // Draws rows from 2 upward until the row differs from the previous part's row, so two
            // consecutive parts never share a row.
            while ((r = 2 + Utils.randomInt(8)) == j) { }

            j = r;

            // Caps the part at the row's length, so the entry looked up at part - 1 exists in that
            // row.
            if (part > KeyInput.words[j].length)
                part = KeyInput.words[j].length;

            // A negative jitter can bring the part below 1, so this floor keeps part - 1 a valid
            // index.
            if (part < 1)
                part = 1;

            // Takes entry part - 1 of the chosen row.
            word = new StringBuffer().append(word).append(
                    KeyInput.words[j][part - 1]).toString();

            s -= part;
        }

        return word;
    }

    /**
     * A second call while paused keeps the first pause start.
     */
    public final void pause(long when) {
        if (!paused) {
            paused = true;
            pauseStart = when;
        }

    }

    /**
     * The pause interval is added only once; after that, the update clock continues from where it
     * stopped.
     */
    public final void resume(long when) {
        if (paused) {
            paused = false;
            pausedTotal += when - pauseStart;
        }

    }

    /**
     * Advances the level by one tick. States 11 and 12 run the actors, while 10, 13 and 15 only
     * wait for a timed transition (to 11, 14 and 16).
     */
    public final void update(long time) {
        now = time - pausedTotal;

        boolean checkSprites = false;

        // States 14 and 16 have no case here, so once the level reaches them it stays there.
        switch (state) {
        case 10:
            checkSprites = false;
            transitionAfter(1500, 11);
            break;

        case 11:
            checkSprites = true;
            break;

        case 12:
            checkSprites = true;
            transitionAfter(800, 11);
            break;

        case 13:
            checkSprites = false;
            transitionAfter(5000, 14);
            break;

        case 15:
            checkSprites = false;
            transitionAfter(1000, 16);
            break;
        }

        if (checkSprites) {
            updateSprites();

            // The level ends (state 15) only after spawning is over and no active style-1 actor is
            // left.
            if (this.scriptIndex >= this.maxSpawns) {
                boolean noEnemies = true;

                for (int i = 0; i < 50; i++) {
                    if (sprites[i].state != -1 && sprites[i].style == 1)
                        noEnemies = false;
                }

                if (noEnemies)
                    setState(15);
            }
        }
        // Resets the cursor so that the next nextActiveSprite loop starts at slot 0.
        cursor = -1;
    }

    /**
     * Draws every background image in table order with the current scroll shift, clipped to the
     * full screen.
     */
    public final void drawBackground(Graphics g) {
        if (scrolling) {
            // Steps through -5, -1, 3 (which becomes -6), -2, 2 (which becomes -7), and so on;
            // after the first frame the offset stays between -8 and 0, within one 9-pixel tile
            // step.
            scrollOffset += 4;
            if (scrollOffset > 0)
                scrollOffset -= 9;
        } 
        else
            scrollOffset = 0;

        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

        for (int i = 0; i < backgroundImages.length; i++){
            // An anchor of 0 draws from the top-left corner; only the y coordinate is scrolled.
            g.drawImage(backgroundImages[i].image, backgroundPositions[i][0], backgroundPositions[i][1] + scrollOffset, 0);
        }
    }

    /**
     * Draws the overlay images after the actors would be drawn; the positions are fixed and not
     * scrolled.
     */
    public final void drawForeground(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        for (int i = 0; i < foregroundImages.length; i++){
            g.drawImage(foregroundImages[i].image, foregroundPositions[i][0], foregroundPositions[i][1], 0);
        }
        // Prepares nextActiveSprite to walk the pool from the start again.
        cursor = -1;
    }

    /**
     * Each call returns the next active actor after cursor and moves the cursor to it; after slot
     * 49 it returns null until the cursor is reset to -1.
     */
    public final Actor nextActiveSprite() {
        while (cursor < 49) {
            cursor++;
            if (sprites[cursor].state != -1) {
            	System.out.println("Devolviendo elemento i-esimo : " + cursor);
                return sprites[cursor];
            }
        }

        // Reached when no active slot remains past the cursor; the cursor stays at 49, so later
        // calls also return null.
        return null;
    }

    /**
     * A result with an empty name and the current score.
     */
    public final ScoreEntry getResult() {
        return new ScoreEntry("", score);
    }
}
