/*
 * Fills the entire configured screen with one colour, opaque black unless color is changed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BlankScreen extends Screen
{
	public int color = 0xff000000; // opaque black

	public final void paint(Graphics g)
	{
		g.setColor(this.color);
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
	}
}
