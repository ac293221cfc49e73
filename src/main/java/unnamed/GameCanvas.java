/*
 * Full-screen canvas that forwards each paint and key press to the Screen held in screen; the
 * other input and visibility callbacks are empty.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas delegates rendering and key input to the current screen */
public final class GameCanvas extends Canvas {
	/**
	 * Must be set before the first paint or key press, as both call it without a null check.
	 */
	public Screen screen;

	public GameCanvas() {
		super();
		super.setFullScreenMode(true);
	}

	public final void paint(Graphics graphics) {
		screen.paint(graphics);
	}

	public final void hideNotify() {
	}

	public final void keyPressed(int key) {
		screen.update(key);
	}

	public final void keyReleased(int key) {
	}

	public final void keyRepeated(int key) {
	}

	public final void pointerDragged(int x, int y) {
	}

	public final void pointerPressed(int x, int y) {
	}

	public final void pointerReleased(int x, int y) {
	}

	public final void showNotify() {
	}
}
