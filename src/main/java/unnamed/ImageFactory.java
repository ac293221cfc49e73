/*
 * Lazily creates one shared instance that makes blank images through DirectUtils and loads
 * GameImage sprites by resource path, printing the stack trace and returning null when loading
 * throws IOException.
 */
package unnamed;

import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageFactory
{
    private static ImageFactory instance = null;

    public static final ImageFactory getInstance()
    {
        if (instance == null)
        {
            instance = new ImageFactory();
        }
        return instance;
    }

    public final Image createImage(int width, int height, int color)
    {
        return DirectUtils.createImage(width, height, color);
    }

    public final Image createOpaqueImage(int width, int height)
    {
        // -1 << 24 equals 0xff000000, which is fully opaque black.
        return this.createImage(width, height, -1 << 24);
    }

    public final GameImage loadSprite(String path)
    {
        try
        {
            // Prefixes a slash, so "ui/a.png" is loaded as "/ui/a.png".
            return GameImage.load((new StringBuffer()).append("/").append(path).toString());
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
