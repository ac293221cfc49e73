/*
 * Stand-in for the Nokia UI API, which no registry serves: only the members the game calls,
 * written on MIDP for the MicroEmulator host. Pixels are read from the image behind the Graphics
 * and written with drawRGB, inside the clip; the host's drawRGB neither clips nor blends, so the
 * blending is done here. The one pixel format is 4444 (alpha, red, green, blue, 4 bits each).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DisplayGraphics;

public final class DirectGraphics {

    private final Graphics graphics;

    DirectGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void getPixels(short[] pixels, int offset, int scanlength, int x, int y, int width, int height, int format) {
        // The format is ignored here, while Nokia's getPixels converts to the format asked for.
        int[] argb = new int[width * height];
        ((DisplayGraphics) graphics).getImage().getRGB(argb, 0, width, x + graphics.getTranslateX(), y + graphics.getTranslateY(), width, height);
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int colour = argb[row * width + column];
                // the top nibble of each channel
                pixels[offset + row * scanlength + column] = (short) ((colour >>> 16 & 0xF000) | (colour >> 12 & 0x0F00) | (colour >> 8 & 0x00F0) | (colour >> 4 & 0x000F));
            }
        }
    }

    /**
     * Without transparency every pixel is opaque; the manipulation is not used.
     */
    public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int pixel = pixels[offset + row * scanlength + column];
                // Every array is read as 4444 here, while Nokia's drawPixels honours the format;
                // Nokia also applies the manipulation as flips and rotations.
                int alpha = transparency ? (pixel >> 12 & 0xF) * 0x11 : 0xFF;
                argb[row * width + column] = alpha << 24 | (pixel >> 8 & 0xF) * 0x110000 | (pixel >> 4 & 0xF) * 0x1100 | (pixel & 0xF) * 0x11;
            }
        }
        put(argb, x, y, width, height, transparency);
    }

    /**
     * Fills the polygon by the even-odd rule at each pixel's centre, blending its alpha.
     */
    public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int count, int argb) {
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            left = Math.min(left, xPoints[xOffset + i]);
            right = Math.max(right, xPoints[xOffset + i]);
            top = Math.min(top, yPoints[yOffset + i]);
            bottom = Math.max(bottom, yPoints[yOffset + i]);
        }
        int width = right - left;
        int height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] area = new int[width * height];
        for (int row = 0; row < height; row++) {
            double py = top + row + 0.5;
            for (int column = 0; column < width; column++) {
                double px = left + column + 0.5;
                boolean inside = false;
                for (int i = 0, j = count - 1; i < count; j = i++) {
                    int xi = xPoints[xOffset + i];
                    int yi = yPoints[yOffset + i];
                    int xj = xPoints[xOffset + j];
                    int yj = yPoints[yOffset + j];
                    if ((yi > py) != (yj > py) && px < xi + (py - yi) * (xj - xi) / (yj - yi)) {
                        inside = !inside;
                    }
                }
                if (inside) {
                    area[row * width + column] = argb;
                }
            }
        }
        put(area, left, top, width, height, true);
    }

    /**
     * Puts the pixels where they meet the clip and the image; with blend, each is mixed with the
     * pixel below by its alpha.
     */
    private void put(int[] argb, int x, int y, int width, int height, boolean blend) {
        Image image = ((DisplayGraphics) graphics).getImage();
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        int left = Math.max(x, Math.max(graphics.getClipX(), -translateX));
        int top = Math.max(y, Math.max(graphics.getClipY(), -translateY));
        int right = Math.min(x + width, Math.min(graphics.getClipX() + graphics.getClipWidth(), image.getWidth() - translateX));
        int bottom = Math.min(y + height, Math.min(graphics.getClipY() + graphics.getClipHeight(), image.getHeight() - translateY));
        if (left >= right || top >= bottom) {
            return;
        }
        int[] below = new int[(right - left) * (bottom - top)];
        image.getRGB(below, 0, right - left, left + translateX, top + translateY, right - left, bottom - top);
        for (int row = top; row < bottom; row++) {
            for (int column = left; column < right; column++) {
                int index = (row - top) * (right - left) + column - left;
                int colour = argb[(row - y) * width + column - x];
                int alpha = blend ? colour >>> 24 : 0xFF;
                below[index] = 0xFF000000 | mix(colour, below[index], alpha, 16) | mix(colour, below[index], alpha, 8) | mix(colour, below[index], alpha, 0);
            }
        }
        graphics.drawRGB(below, 0, right - left, left, top, right - left, bottom - top, false);
    }

    private static int mix(int colour, int below, int alpha, int shift) {
        return ((colour >> shift & 0xFF) * alpha + (below >> shift & 0xFF) * (0xFF - alpha)) / 0xFF << shift;
    }
}
