/*
 * Copies GameConfig's screen width into a constant at class initialization.
 */
package unnamed;

public final class ScreenSize {
	public final static int width = GameConfig.screenWidth;
}
