package unnamed;

import com.veldator.joetyper.JoeTyper;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends Screen implements CommandListener {
	public boolean[] filled;

	private boolean running = true;
	public Graphics offGraphics;
	
	/* IntroScreen phase: initial phase */
	public int phase = 0;
	public int lastSlot;

	public int filledCount;
	public int cellCount;
	public int columns;
	public int rows;
	public int originX;
	public int originY;
	public int cursor = 0;
	
	public int lineX = 5;
	public int lineY = 5;

	public int lineStep = 5;
	public int lineOffset = 0;
	public Random random;
	public PixelFade fade;
	public GameImage buffer;

	public GameImage logo;

	private KeyInput keyInput = new KeyInput(KeyInput.UNMAPPED);

	public IntroScreen(JoeTyper typer) {
	}

	public final void setup() {
		originX = 4;
		originY = 20;
		
		lastSlot = 0;
		filledCount = 0;
		buffer = GameImage.createBlankRegion(GameConfig.screenWidth, GameConfig.screenHeight, 0);
		offGraphics = buffer.getGraphics();

		/* Load the logo and split it into a grid of 6x4 cells */
		logo = ImageFactory.getInstance().loadSprite("logo.png");
		columns = 1 + logo.getWidth() / 6;
		rows = 1 + logo.getHeight() / 4;
		cellCount = columns * rows;
		filled = new boolean[cellCount];
		random = new Random();

		for (int index = 0; index < cellCount; index++) {
			filled[index] = false;
		}
		originX = (GameConfig.screenWidth - logo.getWidth()) / 2;
		originY = (GameConfig.screenHeight - logo.getHeight()) / 2;

		/* Clear the screen with black */
		offGraphics.setColor(0x0, 0x0, 0x0);
		offGraphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		offGraphics.setColor(0xa0, 0x50, 0x00);
		phase = 0;
	}

	public final void paint(Graphics g) {
		/* Grid reveal: columns */
		if (phase == 0) {
			if (cursor >= columns - 1) {
				phase++;
				cursor = 0;
				return;
			} else {
				int gridX = originX + cursor * 6 + 3;
				offGraphics.drawLine(gridX, originY, gridX, originY + logo.getHeight() - 1);
				g.drawImage(buffer.image, 0, 0, 0);
				cursor++;
				return;
			}
		}
		
		/* Grid Reveal: rows */
		if (phase == 1) {
			if (cursor >= rows - 1) {
				/* Goes on with phase 3, past the cell reveal */
				phase += 2;
				cursor = 0;
				return;
			} else {
				int gridY = originY + (cursor << 2) + 2;
				offGraphics.drawLine(originX, gridY, originX + logo.getWidth() - 1, gridY);
				g.drawImage(buffer.image, 0, 0, 0);
				cursor++;
				return;				
			}
		}

		if (phase == 2) {
			int nextCell;

			/* No cells left: show the whole logo */
			if ((nextCell = nextCell()) == -1) {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
				g.drawImage(logo.image, originX, originY, 0);
				phase++;
				return;
			}

			int drawn = 0;
			int currentX;
			int currentY;
			currentX = currentY = 0;

			/* Reveal a bunch of cells at once; only the first five draws
			 * pick a new cell */
			while (nextCell != -1 && drawn < 10) {
				currentX = nextCell % columns * 6 + originX;
				currentY = (nextCell / columns << 2) + originY;
				offGraphics.setClip(currentX, currentY, 6, 4);
				offGraphics.drawImage(logo.image, originX, originY, 0);		
				if (++drawn < 5) {
					nextCell = nextCell();
				}
			}
			/* Render the grid result */
			g.drawImage(buffer.image, 0, 0, 0);
			
			/* On what side of the screen should the paddle be displayed */
			lineStep = 5;
			cursor++;
			if ((cursor % 2) < 1) {
				lineStep = 5;
				lineX = 0;
			} else {
				lineStep = -5;
				lineX = GameConfig.screenWidth - 1;
			}
			
			/* Paddle Glow */			
			g.setColor(0xff, 0x80, 0x40);			
			g.drawLine(lineX + lineStep, lineY - lineOffset, currentX, currentY);
			g.setColor(0xc0, 0x5a, 0x00);			
			g.drawLine(lineX, lineY, currentX, currentY);
			/* Paddle core */
			g.setColor(0xff, 0x80, 0x00);
			g.drawLine(lineX, lineY + 5, currentX, currentY);
			return;
		}
		
		/* Update the buffer with an image */
		if (phase == 3) {
			g.setClip(originX, originY, logo.getWidth(), logo.getHeight());
			offGraphics.drawImage(logo.image, 0, 0, 0);
			fade = new PixelFade(g, offGraphics);
			fade.begin(System.currentTimeMillis(), 1200);
			g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
			phase++;
			return;
		}

		if (phase == 4) {
			long now = System.currentTimeMillis();
			
			if (fade.fadeIn(now)) {
				phase++;
			}
		} else if (phase == 5) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
			g.drawImage(logo.image, originX, originY, 0);

			/* Display a text message */
			Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			String message = "LOADING";
			int textX = 0;
			int textY = 0;

			g.setFont(font);
			g.setColor(0xff, 0x80, 0x00);
			textX = (GameConfig.screenWidth - font.stringWidth(message)) / 2;
			textY = GameConfig.screenHeight - 20;	
			g.drawString(message, textX, textY, 0);
			phase++;

		} else if (phase == 6) {
			running = false;
		}
	}
	
	public final int nextCell() {
		boolean pick;

		/* No more leftover cells */
		if (filledCount >= cellCount - 1) {
			return -1;
		}
		
		/* Take a random number */
		int slot = lastSlot + 300 + (random.nextInt() % 300);
		while (slot >= cellCount) {
			slot -= cellCount;
		}
		
		/* Is this slot filled already */
		pick = true;
		while (pick) {
			slot++;
			if (slot >= cellCount - 1) {
				slot = 0;
			}
			pick = filled[slot];
		}

		filled[slot] = true;		
		filledCount++;
		lastSlot = slot;
		return slot;
	}

	public final void commandAction(Command cmd, Displayable disp) {
	}
	
	/**
	 * Event callbacks */
	public final void update(int k) {
		SoundManager.getInstance().releaseAll();
		keyInput.press(k);

		/* Skip logo */
		switch (keyInput.readKey()) {
		case '\u0001':
			phase = 3;
			break;
		default:
			break;
		}
	}
	
	public final void run() {
		try {
			while (running) {
				repaint();
				manager.serviceRepaints();
				Thread.sleep(60);
			}
		} catch (InterruptedException exc) {
		}
	}
}
