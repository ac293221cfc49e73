package unnamed;

import com.nokia.mid.ui.DirectUtils;
import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Screen {

    public static final int statusY = GameConfig.screenHeight - 22;
    public static final int statusTextY = statusY + 5;
    public static final int heartsX = GameConfig.screenWidth - 20;
    public static final int heartsY = GameConfig.screenHeight - 22;
    private JoeTyper game;
    private Scene scene;
    private KeyInput input;
    public boolean loading;
    private boolean active;
    private boolean running = false;
    private int keyIndex;
    private boolean cheatUnlocked;
    // typing this sequence unlocks extra lives and the skip key
    public static final char[] cheatCode = new char[]{97, 103, 116, 109, 97, 103, 116, 109};
    public static long frameStart = 0L;
    public static long frameTime = 0L;
    public static int frameDelay = 0;

    public GameScreen(JoeTyper game) {
        this.game = game;
        this.active = false;
        this.loading = true;
    }

    public final void reset() {
        this.active = false;
        this.loading = true;
        this.repaint();
        Screen.manager.serviceRepaints();
        this.scene = this.game.gameSession;
        this.input = new KeyInput(KeyInput.GAME_MODE);
        this.keyIndex = 0;
        this.cheatUnlocked = false;
        this.loading = false;
        this.input.reset();
        this.active = true;
        this.transition = null;
        this.transitionStart = Long.MAX_VALUE;
        this.overlayReady = false;
        this.overlayScale = 50;
    }

    public long transitionStart;

    public final void drawBackground(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        graphics.drawImage(this.game.levelBuffer.image, 0, 0, 0);
        this.scene.drawBackground(graphics);
    }

    public PixelFade overlay;
    public boolean overlayReady = false;
    public int overlayScale = 50;

    public final void drawOverlay(Graphics graphics) {
        if (this.scene.state == 13) {
            if (!this.overlayReady) {
                this.overlay = new PixelFade(this.game.levelBuffer.getGraphics(), graphics);
                this.overlay.snapshot();
                this.overlayReady = true;
            }

            graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.overlay.drawScaled(this.overlayScale, this.overlayScale, true, (short) 0, (short) -32768);
            this.overlayScale = this.overlayScale * 11 / 10;
            if (this.overlayScale > 400) {
                this.overlayScale = 10;
            }
        }

    }


    public final void drawHud(Graphics graphics) {
        Screen.resetClip(graphics);
        int i;
        if (this.scene.lives < 5) {
            for (i = 0; i < this.scene.lives; ++i) {
                graphics.drawImage(this.game.vidaImage.image, heartsX - 16 * i, heartsY, 0);
            }
        } else {
            graphics.drawImage(this.game.vidaImage.image, heartsX, heartsY, 0);
            graphics.setColor(16777215);
            graphics.drawString((new StringBuffer()).append("").append(this.scene.lives).append("x").toString(), heartsX - 16, heartsY, 0);
        }

        this.game.levelFont.drawString((new StringBuffer()).append("").append(this.scene.score).toString(), graphics, 50, statusTextY);
    }

    public PixelFade transition;

    public final void drawTransition(Graphics graphics) {
        if (this.transition == null) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.renderFrame(this.game.backGraphics);

            try {
                Thread.sleep(20L);
            } catch (InterruptedException ignored) {
            }

            this.transitionStart = System.currentTimeMillis();
            Screen.resetClip(graphics);
            this.transition = new PixelFade(graphics, this.game.backGraphics);
            this.transition.begin(this.transitionStart, 1500L);
        }

        if (this.scene.state == 15) {
            this.transition.fadeOut(System.currentTimeMillis());
            this.game.drawStageCompleteScreen(graphics);
        } else {
            this.transition.fadeIn(System.currentTimeMillis());
        }

    }

    public final void paint(Graphics graphics) {
        if (!this.loading && this.running) {
            this.processInput();
            this.scene.update(System.currentTimeMillis());
            if ((this.scene.state != 14) && (this.scene.state != 16)) {
                if ((System.currentTimeMillis() - 1500L < this.transitionStart) || (this.scene.state == 15)) {
                    this.drawTransition(graphics);
                    return;
                }

                this.transition = null;
                this.renderFrame(graphics);
                return;
            }

            this.running = false;
        } else {
            this.game.drawLoadingScreen(graphics);
        }

    }

    private void drawActors(Graphics graphics) {
        for (Actor actor = this.scene.nextActiveSprite(); actor != null; actor = this.scene.nextActiveSprite()) {
            Screen.resetClip(graphics);
            actor.render(graphics);
        }

    }

    private void drawLabels(Graphics graphics) {
        for (Actor actor = this.scene.nextActiveSprite(); actor != null; actor = this.scene.nextActiveSprite()) {
            Screen.resetClip(graphics);
            actor.renderText(graphics);
        }

    }

    public final void renderFrame(Graphics graphics) {
        int[] xs = new int[]{0, GameConfig.screenWidth, GameConfig.screenWidth, 0};
        int[] ys = new int[]{0, 0, GameConfig.screenHeight, GameConfig.screenHeight};
        this.drawBackground(graphics);
        this.drawActors(graphics);
        this.scene.drawForeground(graphics);
        this.drawLabels(graphics);
        this.drawOverlay(graphics);
        graphics.drawImage(this.game.armaImage.image, 0, statusY, 0);
        this.drawHud(graphics);
        // translucent red flash right after a hit
        if ((System.currentTimeMillis() - this.scene.lastHitTime < 1000L) && this.scene.state == 12) {
            DirectUtils.getDirectGraphics(graphics).fillPolygon(xs, 0, ys, 0, 4, -2130771968);
        }

    }

    public final void update(int keyCode) {
        if (this.active) {
            this.input.press(keyCode);
        }

    }

    public final boolean processInput() {
        while (this.input.hasKey() && this.active) {
            char key = this.input.readKey();
            this.scene.typeChar(key);
            if (!this.cheatUnlocked && key != '\t') {
                if (key == cheatCode[this.keyIndex]) {
                    ++this.keyIndex;
                    if (this.keyIndex >= cheatCode.length) {
                        this.cheatUnlocked = true;
                        this.scene.lives = 10;
                    }
                } else {
                    this.keyIndex = 0;
                }
            }

            switch (key) {
                case '\u0001':
                case '\u0000':
                    this.active = false;
                    this.scene.pause(System.currentTimeMillis());
                    this.game.mode = 1;
                    this.running = false;
                    return true;
                default:
                    if (key == 'p' && this.cheatUnlocked) {
                        this.scene.state = 15;
                    }
                    continue;
            }
        }

        return false;
    }

    public final void runLoop() {
        this.running = true;
        this.active = true;

        while (this.running) {
            frameStart = System.currentTimeMillis();
            this.repaint();
            Screen.manager.serviceRepaints();
            frameTime = System.currentTimeMillis() - frameStart;
            frameDelay = 50 - (int) frameTime;
            if (frameDelay < 15) {
                frameDelay = 15;
            }

            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException ignored) {
            }
        }

    }
}
