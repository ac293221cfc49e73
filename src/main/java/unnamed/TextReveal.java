/*
 * Reveals a string over time through a shared BitmapFont at charsPerSecond. configure sets the
 * text and box, start sets the clock, and then render or renderFrame runs each frame. Without
 * autoscroll, each frame redraws the whole paragraph with highlightIndex set to the elapsed count.
 * With autoscroll, only indexes not yet drawn are drawn, and the text shifts up a line when its
 * bottom passes wrapLimit.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextReveal
{
	public int charsPerSecond = 12;
	public BitmapFont renderer;
	public String text;
	public boolean centered;
	public int x;
	public int y;
	public int width;
	public int height;
	public int lineSpacing;
	public int length;
	public int nextChar;
	public int visibleCount;
	public Vector lines;
	public int wrapLimit;
	public int scrollY;
	public long startTime;

	public TextReveal(BitmapFont font)
	{
		this.renderer = font;
	}

	public final void configure(String text, boolean centered, int x, int y, int width, int height, int lineSpacing)
	{
		this.text = text;
		this.centered = centered;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.lineSpacing = lineSpacing;
		this.length = text.length();
		this.lines = new Vector();
		// Keeps two lines of room at the bottom, so y 20, height 100 and lineHeight 12 give 96.
		this.wrapLimit = y + height - 2 * this.renderer.lineHeight;
		this.scrollY = y;
	}

	public final boolean render(Graphics g, long time)
	{
		return this.renderFrame(g, time, false);
	}

	public final boolean renderFrame(Graphics g, long time, boolean autoscroll)
	{
		boolean more = true;
		this.renderer.clipEnabled = true;
		this.renderer.setClip(this.x, this.y, this.width, this.height);
		// The product is cast to int before dividing, so 1500 ms elapsed at 12 per second gives
		// 18.
		this.visibleCount = (int)((time - this.startTime) * this.charsPerSecond) / 1000;
		if (this.visibleCount >= this.length)
		{
			// Capped at the last index, and false is returned once the whole text is due.
			this.visibleCount = this.length - 1;
			more = false;
		}
		else if (this.visibleCount < 0)
		{
			this.visibleCount = 0;
		}
		g.setClip(this.x, this.y, this.width, this.height);
		if (autoscroll)
		{
			this.renderer.highlightUpTo = false;
			this.drawPending(g);
			if (this.renderer.highlightStart && this.renderer.textBottom > this.wrapLimit)
			{
				// Scrolls up one line and redraws the entire paragraph up to visibleCount at the
				// new offset.
				this.scrollY -= this.renderer.lineHeight;
				this.renderer.highlightUpTo = true;
				this.renderer.highlightIndex = this.visibleCount;
				this.renderer.drawParagraph(this.text, g, this.centered, this.x, this.scrollY, this.width, this.height, this.lineSpacing, this.lines);
			}
		}
		else
		{
			this.renderer.highlightUpTo = true;
			this.renderer.highlightIndex = this.visibleCount;
			this.renderer.drawParagraph(this.text, g, this.centered, this.x, this.scrollY, this.width, this.height, this.lineSpacing, this.lines);
		}
		// Leaves the font with index -1, highlightUpTo true and its clip reset before returning.
		this.renderer.highlightIndex = -1;
		this.renderer.highlightUpTo = true;
		this.renderer.resetClip();
		return more;
	}

	private void drawPending(Graphics g)
	{
		// Draws each newly revealed index once. nextChar keeps its value across frames until start
		// resets it.
		while (this.nextChar <= this.visibleCount)
		{
			this.drawNextChar(g);
		}
	}

	private void drawNextChar(Graphics g)
	{
		this.renderer.highlightIndex = this.nextChar;
		// The y below the text tells renderFrame whether the text has passed wrapLimit.
		this.renderer.textBottom = this.renderer.drawParagraph(this.text, g, this.centered, this.x, this.scrollY, this.width, this.height, this.lineSpacing, this.lines);
		++this.nextChar;
	}

	/**
	 * Must follow configure, and resets nextChar so drawPending draws again from index 0.
	 */
	public final void start(long time)
	{
		this.nextChar = 0;
		this.visibleCount = 0;
		this.startTime = time;
	}
}
