package unnamed;

import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu (mode 0) and the menu of a paused level (mode 1, which adds Continue). History
 * Mode and Continuous Mode lead on to a list of difficulties. begin returns once a choice is made
 * and leaves it in game.state for JoeTyper's run loop.
 */
public final class StageScreen extends Screen {

    private static final String[] items = new String[]{"Continue", "History Mode", "Continuous Mode", "Load Game", "High Scores", "Instructions", "Credits", "Exit"};
    // The run loop state of each item; the two game modes restart the game once a difficulty is picked.
    private static final int[] itemStates = new int[]{11, 4, 4, 8, 5, 7, 6, 9};
    private static final int itemsY = 36;
    private static final int itemStep = 20;
    private JoeTyper game;
    private KeyInput input;
    private int firstItem;
    private int marker;
    private int gameItem = -1;
    private volatile int choice = -1;

    public StageScreen(JoeTyper game, int mode) {
        this.game = game;
        this.input = new KeyInput(KeyInput.UNMAPPED);
        this.firstItem = (mode == 1) ? 0 : 1;
        this.marker = this.firstItem;
    }

    private String[] shownItems() {
        return (this.gameItem == -1) ? items : GameText.levelNames;
    }

    private int firstShown() {
        return (this.gameItem == -1) ? this.firstItem : 0;
    }

    public final void paint(Graphics graphics) {
        Screen.resetClip(graphics);
        JoeTyper.drawTitle(graphics);
        String[] shown = this.shownItems();
        BitmapFont font = JoeTyper.getOverlayFont();
        int y = itemsY;
        for (int i = this.firstShown(); i < shown.length; ++i) {
            font.drawAligned(shown[i], graphics, 0, y, GameConfig.screenWidth, 2);
            if (i == this.marker) {
                // The holes sit left of and above the origin, so it goes at the text's lower left corner.
                JoeTyper.bulletHoleSprite.originX = (GameConfig.screenWidth - font.measureWidth(shown[i])) / 2;
                JoeTyper.bulletHoleSprite.originY = y + font.lineHeight;
            }
            y += itemStep;
        }
        JoeTyper.bulletHoleSprite.draw(graphics, System.currentTimeMillis());
        Screen.resetClip(graphics);
    }

    public final void update(int keyCode) {
        this.input.press(keyCode);
        while (this.input.hasKey() && this.choice == -1) {
            switch (this.input.readKey()) {
                case '\u0005':
                    if (this.marker > this.firstShown()) {
                        --this.marker;
                    }
                    break;
                case '\u0006':
                    if (this.marker < this.shownItems().length - 1) {
                        ++this.marker;
                    }
                    break;
                case '\u0001':
                    if (this.gameItem != -1) {
                        this.marker = this.gameItem;
                        this.gameItem = -1;
                    }
                    break;
                case '\u0000':
                case '\u0002':
                    this.choose();
                    break;
                default:
                    break;
            }
        }
        this.repaint();
    }

    private void choose() {
        if (this.gameItem != -1) {
            this.choice = itemStates[this.gameItem];
        } else if (itemStates[this.marker] == 4) {
            this.gameItem = this.marker;
            this.marker = 0;
        } else {
            this.choice = itemStates[this.marker];
        }
    }

    /**
     * Runs on the game's thread, which holds JoeTyper's monitor, so the choice is handed to the
     * game here and not from update on the event thread.
     */
    public final void begin() {
        while (this.choice == -1) {
            this.repaint();
            Screen.manager.serviceRepaints();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ignored) {
            }
        }

        if (this.choice == 4) {
            this.game.historyMode = this.gameItem == 1;
            this.game.round = (byte) (this.marker + 1);
        }
        this.game.mode = 0;
        this.game.state = this.choice;
    }
}
