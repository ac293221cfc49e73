/*
 * Stand-in for the Nokia UI API, which no registry serves: only the members the game calls,
 * written on MIDP for the MicroEmulator host.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DirectUtils {

    /**
     * A mutable image of the given size, filled with the colour.
     */
    public static Image createImage(int width, int height, int argb) {
        Image image = Image.createImage(width, height);
        Graphics graphics = image.getGraphics();
        // Opaque here; Nokia's image keeps the alpha.
        graphics.setColor(argb);
        graphics.fillRect(0, 0, width, height);
        return image;
    }

    public static DirectGraphics getDirectGraphics(Graphics graphics) {
        return new DirectGraphics(graphics);
    }
}
