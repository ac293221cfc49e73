package unnamed;

import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

public final class StoryScreen extends Screen {

    public static final int[] bounds = new int[]{8, 8, GameConfig.screenWidth - 12, GameConfig.screenHeight - 12};
    private JoeTyper game;
    public int sceneIndex;
    public int frameIndex;
    private boolean active = false;
    public KeyInput typewriter;
    private boolean redraw = false;
    private int phase;
    private long phaseStart;
    public PixelFade transition;

    public StoryScreen(JoeTyper game) {
        this.game = game;
        this.active = false;
    }

    public final void start(int sceneIndex) {
        this.frameIndex = -1;
        this.sceneIndex = sceneIndex;
        this.active = true;
        this.redraw = true;
        this.typewriter = new KeyInput(KeyInput.TEXT_MODE);
        this.nextFrame();
    }

    public final int tick() {
        switch (this.phase) {
            case 2:
                if (this.waitThenAdvance(1500L, 0)) {
                    this.nextFrame();
                }

                return 0;
            case 3:
            default:
                return 0;
            case 4:
                this.waitThenAdvance(1500L, 5);
                return 0;
            case 5:
                this.active = false;
                return 0;
        }
    }

    private boolean waitThenAdvance(long delay, int nextPhase) {
        if (this.phaseStart + delay < System.currentTimeMillis()) {
            this.setPhase(nextPhase);
            return true;
        } else {
            return false;
        }
    }

    private void setPhase(int phase) {
        this.phase = phase;
        this.phaseStart = System.currentTimeMillis();
        this.transition = null;
        if (phase == 2) {
            return;
        }

        this.redraw = true;
    }

    public final boolean nextFrame() {
        ++this.frameIndex;
        if (GameText.storyChapters[this.sceneIndex].length <= this.frameIndex) {
            return false;
        } else {
            this.game.storyReveal.configure(GameText.storyChapters[this.sceneIndex][this.frameIndex], false, bounds[0], bounds[1], bounds[2], bounds[3], 0);
            this.game.storyReveal.start(System.currentTimeMillis());
            this.redraw = true;
            this.setPhase(0);
            return true;
        }
    }

    public final void drawBackdrop(Graphics graphics) {
        if (this.redraw) {
            graphics.drawImage(this.game.storyBackground.image, 0, 0, 0);
        }

    }

    public final void paint(Graphics graphics) {
        this.drawScene(graphics);
    }

    public final void drawScene(Graphics graphics) {
        if (this.active) {
            this.tick();
            this.processTyping();
            if (this.phase != 5) {
                this.drawBackdrop(graphics);
            }

            switch (this.phase) {
                case 0:
                    if (!this.game.storyReveal.renderFrame(graphics, System.currentTimeMillis(), true)) {
                        if (this.frameIndex < GameText.storyChapters[this.sceneIndex].length - 1) {
                            this.setPhase(2);
                        } else {
                            this.setPhase(3);
                        }
                    }
                    break;
                case 1:
                case 3:
                    if (this.redraw) {
                        this.game.storyReveal.renderFrame(graphics, System.currentTimeMillis() + 100000L, false);
                    }
                    break;
                case 2:
                    if (this.transition == null) {
                        this.beginTransition(graphics);
                    }

                    this.transition.fadeIn(System.currentTimeMillis());
                    break;
                case 4:
                    if (this.transition == null) {
                        this.beginTransition(graphics);
                    }

                    this.transition.fadeOut(System.currentTimeMillis());
                    break;
                default:
                    break;
            }

            this.redraw = false;
        }

    }

    public final void beginTransition(Graphics graphics) {
        this.game.backGraphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        this.game.backGraphics.drawImage(this.game.storyBackground.image, 0, 0, 0);
        resetClip(graphics);
        this.transition = new PixelFade(graphics, this.game.backGraphics);
        this.transition.begin(System.currentTimeMillis(), 1500L);
    }

    public final void processTyping() {
        while (this.typewriter.hasKey()) {
            switch (this.typewriter.readKey()) {
                case '\u0000':
                case '\u0001':
                case '\u0002':
                    switch (this.phase) {
                        case 0:
                            if (this.frameIndex < GameText.storyChapters[this.sceneIndex].length - 1) {
                                this.setPhase(1);
                                continue;
                            }

                            this.setPhase(3);
                            continue;
                        case 1:
                            this.setPhase(2);
                            continue;
                        case 2:
                            this.nextFrame();
                            continue;
                        case 3:
                            this.setPhase(4);
                            continue;
                        case 4:
                            this.setPhase(5);
                            continue;
                        default:
                            continue;
                    }
                case '\u0004':
                    this.setPhase(4);
                    continue;
                default:
                    continue;
            }
        }

    }

    public final void update(int keyCode) {
        if (this.active) {
            this.typewriter.press(keyCode);
        }

    }

    public final void runLoop() {
        try {
            while (this.active) {
                this.repaint();
                Thread.sleep(50L);
                Screen.manager.serviceRepaints();
            }
        } catch (InterruptedException ignored) {
        }

    }
}
