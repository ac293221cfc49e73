package unnamed;

import com.veldator.joetyper.JoeTyper;

import javax.microedition.lcdui.Graphics;

/**
 * The result and high-score screen: a table of five entries, highest score first, each kept in the
 * record store under its own name. A result that ranks takes a typed name into its place.
 * Once the table shows, any key goes back to the menu.
 */
public final class HighScoreScreen extends Screen {
	private static final int tableSize = 5;

	private JoeTyper game;
	private ScoreEntry[] table = new ScoreEntry[tableSize];
	private ScoreEntry result;
	/* Where the result goes in the table; tableSize when it does not rank */
	private int place = tableSize;
	private boolean naming = false;
	private KeyInput keyInput = new KeyInput(KeyInput.GAME_MODE);

	public HighScoreScreen(JoeTyper game, ScoreEntry result) {
		this.game = game;
		this.result = result;

		/* An empty string is no entry */
		for (int index = 0; index < tableSize; index++) {
			String stored = Utils.loadString("joetyper_score" + index);
			if (!stored.equals("")) {
				table[index] = new ScoreEntry();
				table[index].parse(stored);
			}
		}

		if (result != null) {
			place = 0;
			while (place < tableSize && table[place] != null && !table[place].isLowerScoreThan(result)) {
				place++;
			}
			naming = place < tableSize;
		}
	}

	private void enterResult() {
		for (int index = tableSize - 1; index > place; index--) {
			table[index] = table[index - 1];
		}
		table[place] = result;
		for (int index = 0; index < tableSize; index++) {
			Utils.saveString("joetyper_score" + index, table[index] == null ? "" : table[index].toString());
		}
		naming = false;
	}

	public final void paint(Graphics g) {
		resetClip(g);
		g.drawImage(game.storyBackground.image, 0, 0, 0);
		BitmapFont font = JoeTyper.getOverlayFont();
		int width = GameConfig.screenWidth;

		if (naming) {
			font.drawAligned("NEW HIGH SCORE", g, 0, 20, width, 2);
			font.drawAligned(result.scoreToString(), g, 0, 50, width, 2);
			font.drawAligned("Your name:", g, 0, 90, width, 2);
			font.drawAligned(result.name + "_", g, 0, 110, width, 2);
			return;
		}

		font.drawAligned("HIGH SCORES", g, 0, 10, width, 2);
		int y = 40;
		for (int index = 0; index < tableSize; index++) {
			if (table[index] != null) {
				font.drawAligned((index + 1) + ". " + table[index].name, g, 10, y, width - 20, 0);
				font.drawAligned(table[index].scoreToString(), g, 10, y, width - 20, 3);
			}
			y += 20;
		}
		/* A result that does not rank still shows its score */
		if (result != null && place == tableSize) {
			font.drawAligned("Your score: " + result.scoreToString(), g, 0, y + 20, width, 2);
		}
	}

	/**
	 * The game's thread waits in awaitStateChange and has let JoeTyper's monitor go, so setState
	 * may be called here.
	 */
	public final void update(int k) {
		if (!naming) {
			game.setState(2);
			return;
		}
		keyInput.press(k);
		while (keyInput.hasKey() && naming) {
			char key = keyInput.readKey();
			switch (key) {
			case '\t':
				if (result.name.length() > 0) {
					result.name = result.name.substring(0, result.name.length() - 1);
				}
				break;
			case '\u0000':
			case '\u0002':
				enterResult();
				break;
			default:
				/* Letters and digits; the other control characters are left out */
				if (key > ' ') {
					result.name = result.name + key;
				}
				break;
			}
		}
		repaint();
	}
}
