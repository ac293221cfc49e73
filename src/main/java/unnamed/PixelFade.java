/*
 * Captures a rectangle of a Graphics as 4444 short pixels through DirectGraphics and redraws that
 * copy frame by frame. fadeOut darkens the copy, fadeIn moves it toward a matching capture from
 * the back Graphics, and drawScaled writes a resized, colour-keyed copy onto the back Graphics.
 * begin must run before either fade and fixes the rectangle, the 16-step timing and lastStep,
 * while snapshot captures only the rectangle for drawScaled. Both fades change pixels in place, so
 * each call applies only the steps elapsed since the last drawn step.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public final class PixelFade
{
	public Graphics graphics;
	public Graphics backGraphics;
	public DirectGraphics directGraphics;
	public DirectGraphics directBackGraphics;
	public int clipX;
	public int clipY;
	public int clipWidth;
	public int clipHeight;
	public int backClipX;
	public int backClipY;
	public int scaledWidth;
	public int scaledHeight;
	public int pixelCount;
	public int scaledPixelCount;
	public long startTime;
	public int stepTime;
	public int steps;
	public int lastStep;
	public short[] pixels;
	public short[] backPixels;

	public PixelFade(Graphics graphics, Graphics backGraphics)
	{
		this.graphics = graphics;
		this.backGraphics = backGraphics;
		this.directGraphics = DirectUtils.getDirectGraphics(graphics);
		if (backGraphics != null)
		{
			this.directBackGraphics = DirectUtils.getDirectGraphics(backGraphics);
		}
		else
		{
			// Left null when there is no back Graphics, and fadeIn and drawScaled both need one.
			this.directBackGraphics = null;
		}
	}

	public final void begin(long startTime, long duration)
	{
		this.steps = 16;
		// The rectangle is read before the clip is widened below; reading it afterwards would
		// capture the whole screen.
		this.clipX = this.graphics.getClipX();
		this.clipY = this.graphics.getClipY();
		this.clipWidth = this.graphics.getClipWidth();
		this.clipHeight = this.graphics.getClipHeight();
		this.pixelCount = this.clipWidth * this.clipHeight;
		this.pixels = new short[this.pixelCount];
		this.graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		this.directGraphics.getPixels(this.pixels, 0, this.clipWidth, this.clipX, this.clipY, this.clipWidth, this.clipHeight, 4444);
		if (this.backGraphics != null)
		{
			this.backClipX = this.backGraphics.getClipX();
			this.backClipY = this.backGraphics.getClipY();
			// backPixels uses the front rectangle's size at the back clip's origin, so index i
			// pairs the same relative pixel in both captures.
			this.backPixels = new short[this.pixelCount];
			this.directBackGraphics.getPixels(this.backPixels, 0, this.clipWidth, this.backClipX, this.backClipY, this.clipWidth, this.clipHeight, 4444);
		}
		this.startTime = startTime;
		// Each of the 16 steps lasts duration / 16, so a duration of 800 gives 50 per step.
		this.stepTime = (int)(duration / (long)this.steps);
		this.lastStep = 0;
	}

	public final boolean fadeOut(long time)
	{
		boolean finished = false;
		int step;
		// step is elapsed / stepTime, capped at 15 with finished set once it reaches 16; for
		// example, 170 elapsed at 50 per step gives step 3.
		if ((step = (int)((time - this.startTime) / (long)this.stepTime)) >= this.steps)
		{
			step = this.steps - 1;
			finished = true;
		}
		short delta;
		// Only the steps since lastStep are applied, so with lastStep 1 and step 3 each channel
		// drops by 2; frames within the same step draw nothing.
		if ((delta = (short)(step - this.lastStep)) > 0)
		{
             System.out.println(step);
			// darken each 4444 colour channel by the number of elapsed steps
			for (int index = 0; index < this.pixelCount; ++index)
			{
				short pixel;
				short red = (short)(((pixel = this.pixels[index]) & 3840) >> 8);
				short green = (short)(((pixel & 240) >> 4) - delta);
				short blue = (short)(((pixel & 15) >> 0) - delta);
				if ((red = (short)(red - delta)) < 0)
				{
					red = 0;
				}
				if (green < 0)
				{
					green = 0;
				}
				if (blue < 0)
				{
					blue = 0;
				}
				// Rebuilding from three channels leaves the alpha nibble 0, and over a full fade
				// the deltas add up to 15, enough to take any channel to 0.
				this.pixels[index] = (short)((red << 8) + (green << 4) + blue);
			}
			// Drawn with transparency off, back over the rectangle it was read from.
			this.directGraphics.drawPixels(this.pixels, false, 0, this.clipWidth, this.clipX, this.clipY, this.clipWidth, this.clipHeight, 0, 4444);
			this.lastStep = step;
		}
		return finished;
	}

	public final boolean fadeIn(long time)
	{
		boolean finished = false;
		int step;
		if ((step = (int)((time - this.startTime) / (long)this.stepTime)) >= this.steps)
		{
			step = this.steps - 1;
			finished = true;
		}
		int remaining = 16 - step;
		short delta;
		if ((delta = (short)(step - this.lastStep)) > 0)
		{
			// move each colour channel towards the matching channel of the back buffer
			for (int index = 0; index < this.pixelCount; ++index)
			{
				short pixel = this.pixels[index];
				short target = this.backPixels[index];
				short red = (short)((pixel & 3840) >> 8);
				short targetRed = (short)((target & 3840) >> 8);
				short green = (short)((pixel & 240) >> 4);
				short targetGreen = (short)((target & 240) >> 4);
				short blue = (short)((pixel & 15) >> 0);
				short targetBlue = (short)((target & 15) >> 0);
				// remaining falls from 16 to 1. A channel moves by delta only while twice its
				// distance to the target exceeds remaining, and it is clamped so it never passes
				// the target. At step 10 (remaining 6), red 12 with target 2 moves, but green 5
				// with target 2 waits, since 6 is not above 6.
				if (red > targetRed)
				{
					if (red - targetRed << 1 > remaining && (red = (short)(red - delta)) < targetRed)
					{
						red = targetRed;
					}
				}
				else if (red < targetRed && targetRed - red << 1 > remaining && (red = (short)(red + delta)) > targetRed)
				{
					red = targetRed;
				}
				if (green > targetGreen)
				{
					if (green - targetGreen << 1 > remaining && (green = (short)(green - delta)) < targetGreen)
					{
						green = targetGreen;
					}
				}
				else if (targetGreen - green << 1 > remaining && (green = (short)(green + delta)) > targetGreen)
				{
					green = targetGreen;
				}
				if (blue > targetBlue)
				{
					if (blue - targetBlue << 1 > remaining && (blue = (short)(blue - delta)) < targetBlue)
					{
						blue = targetBlue;
					}
				}
				else if (targetBlue - blue << 1 > remaining && (blue = (short)(blue + delta)) > targetBlue)
				{
					blue = targetBlue;
				}
				this.pixels[index] = (short)((red << 8) + (green << 4) + blue);
			}
			this.directGraphics.drawPixels(this.pixels, false, 0, this.clipWidth, this.clipX, this.clipY, this.clipWidth, this.clipHeight, 0, 4444);
			this.lastStep = step;
		}
		return finished;
	}

	/**
	 * Takes the same capture as begin but leaves backPixels and the fade timing untouched.
	 */
	public final void snapshot()
	{
		this.steps = 16;
		this.clipX = this.graphics.getClipX();
		this.clipY = this.graphics.getClipY();
		this.clipWidth = this.graphics.getClipWidth();
		this.clipHeight = this.graphics.getClipHeight();
		this.pixelCount = this.clipWidth * this.clipHeight;
		this.pixels = new short[this.pixelCount];
		this.graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		this.directGraphics.getPixels(this.pixels, 0, this.clipWidth, this.clipX, this.clipY, this.clipWidth, this.clipHeight, 4444);
	}

	public final void drawScaled(int scaleX, int scaleY, boolean centered, short keyColor, short alphaMask)
	{
		// Scales are percentages, so clipWidth 120 at scaleX 50 gives scaledWidth 60.
		this.scaledWidth = scaleX * this.clipWidth / 100;
		this.scaledHeight = scaleY * this.clipHeight / 100;
		int[] sourceColumns = new int[this.scaledWidth];
		int[] sourceRows = new int[this.scaledHeight];
		this.backClipX = this.backGraphics.getClipX();
		this.backClipY = this.backGraphics.getClipY();
		if (centered)
		{
			// Centring adds half the leftover space, so a back clip 176 wide and scaledWidth 60
			// shifts x by 58.
			this.backClipX += (this.backGraphics.getClipWidth() - this.scaledWidth) / 2;
			this.backClipY += (this.backGraphics.getClipHeight() - this.scaledHeight) / 2;
		}
		int i;
		int offset = 0;
		for (i = 0; i < this.scaledWidth; ++i)
		{
			// Nearest-neighbour sampling reads source column i * 100 / scaleX, so at scaleX 50
			// output column 7 reads source column 14.
			sourceColumns[i] = offset / scaleX;
			offset += 100;
		}
		offset = 0;
		for (i = 0; i < this.scaledHeight; ++i)
		{
			sourceRows[i] = offset / scaleY;
			offset += 100;
		}
		this.scaledPixelCount = this.scaledWidth * this.scaledHeight;
		this.backPixels = new short[this.scaledPixelCount];
		int outIndex = 0;
		for (int row = 0; row < this.scaledHeight; ++row)
		{
			// outIndex advances with every column, so backPixels is filled row after row with
			// scaledWidth entries per row.
			for (i = 0; i < this.scaledWidth; ++outIndex)
			{
				short pixel;
				// pixels of the key colour become fully transparent
				if (((pixel = this.pixels[sourceRows[row] * this.clipWidth + sourceColumns[i]]) & 4095) == keyColor)
				{
					pixel = 4095;
				}
				else
				{
					// Other pixels keep their colour and have alphaMask OR'd in, which sets their
					// alpha bits.
					pixel = (short)(pixel & 4095 | alphaMask);
				}
				this.backPixels[outIndex] = pixel;
				++i;
			}
		}
		this.directBackGraphics.drawPixels(this.backPixels, true, 0, this.scaledWidth, this.backClipX, this.backClipY, this.scaledWidth, this.scaledHeight, 0, 4444);
	}
}
