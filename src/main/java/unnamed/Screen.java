/*
 * Base for drawable screens that share one GameCanvas. The canvas's current screen starts as the
 * black BlankScreen and is swapped by show, and repaint reaches the canvas only while autoRepaint
 * is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
	public static GameCanvas manager = new GameCanvas();
    public static BlankScreen background = new BlankScreen();

    static
    {
        manager.screen = background;
    }

    public boolean autoRepaint = true;

    public static final void show(Screen screen)
    {
        manager.screen = screen;
    }

    public void update(int value)
    {
    }

    public abstract void paint(Graphics g);

    public final void repaint()
    {
        if (this.autoRepaint)
        {
            manager.repaint();
        }
    }

    public static final void resetClip(Graphics g)
    {
        // Negating the translation puts the clip at the screen origin under any translate.
        g.setClip(-g.getTranslateX(), -g.getTranslateY(), GameConfig.screenWidth, GameConfig.screenHeight);
    }
}
