/*
 * Wraps a MIDP Image so the game can create blank images through ImageFactory, load images from
 * resources and draw on them, with the size accessors passing straight through.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameImage {

    public Image image;

    public static final GameImage createBlank(int width, int height) {
        ImageFactory factory = ImageFactory.getInstance();
        return new GameImage(factory.createOpaqueImage(width, height));
    }

    public static final GameImage createBlankRegion(int width, int height, int color) {
        ImageFactory factory = ImageFactory.getInstance();
        return new GameImage(factory.createImage(width, height, color));
    }

    public static final GameImage load(String path) throws IOException {
        return new GameImage(Image.createImage(path));
    }

    public GameImage(Image image) {
        this.image = image;
    }

    public final Graphics getGraphics() {
        // MIDP allows getGraphics only on mutable images, so it suits the blank images rather than
        // loaded ones.
        return this.image.getGraphics();
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    public final int getWidth() {
        return this.image.getWidth();
    }
}
