/*
 * Holds shared static settings: a 176x208 screen and the key-to-character map that mapChar
 * consults.
 */
package unnamed;

public final class GameConfig {
	public static CharMap charMap = new KeyCharMapper();

	public static int screenWidth = 176;
	public static int screenHeight = 208;
	
	public final static char mapChar(int k) {
		return charMap.lookup(k);
	}
}
