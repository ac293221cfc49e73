package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImageStrip {
	
	public BitmapFont owner;
	public int offsetX;
	public int offsetY;
	public int width;
	
	public ImageStrip(BitmapFont owner, int x, int y, int width) {
		this.owner = owner;
		this.offsetX = x;
		this.offsetY = y;
		this.width = width;
	}

	/**
	 * When visible is false nothing is drawn, but the pen still moves on by the slice width.
	 */
	public final int drawSlice(Graphics g, int x, int y, boolean visible) {
		if (!visible) {
			return x + this.width;
		}
		if (this.owner.clipEnabled) {
			g.clipRect(x, y, this.width, this.owner.fontHeight);
		} else {
			g.setClip(x, y, this.width, this.owner.fontHeight);
		}
		// Shifting the strip image by the slice offset and clipping to one slice cell makes only
		// that slice show.
		g.drawImage(this.owner.fontImage.image, x - this.offsetX, y - this.offsetY, Graphics.TOP | Graphics.LEFT);
		// Puts back the owner's saved clip so later drawing is not left clipped to this slice.
		g.setClip(this.owner.clipX, this.owner.clipY, this.owner.clipWidth, this.owner.clipHeight);
		return x + this.width;
	}
}
