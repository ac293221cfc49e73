/*
 * Draws text either with a device Font or with glyphs cut from an image, depending on which
 * constructor built the object. Both kinds share the same entry points. drawAligned places one
 * line: mode 2 centres, 3 right-aligns, 1 justifies on the image path, and other modes draw from
 * x. drawParagraph splits on newlines, word-wraps each piece to a width and stacks the lines.
 * Image glyphs live in a 255-slot table that a subclass's defineGlyphs fills and getGlyphIndex
 * indexes. drawParagraph resets charIndex and each drawn glyph advances it, so highlighting counts
 * characters across the whole paragraph.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class BitmapFont {

    public int clipX = 0;
    public int clipY = 0;
    public int clipWidth = GameConfig.screenWidth;
    public int clipHeight = GameConfig.screenHeight;
    public boolean clipEnabled = false;
    private ImageStrip[] glyphs;
    public GameImage fontImage;
    private String imagePath;
    public int lineHeight;
    private int spaceWidth;
    private boolean usesFont = false;
    public Font font;
    public int color;
    /**
     * -1 means no highlighting; otherwise it is the paragraph-wide character index to highlight,
     * or the last index highlighted when highlightUpTo is set.
     */
    public int highlightIndex = -1;
    private int charIndex = 0;
    public boolean highlightUpTo = false;
    public boolean highlightStart = false;
    public int textBottom;
    /**
     * Chooses what drawParagraph returns: the line counter instead of the next y.
     */
    public boolean returnsLineCount = false;
    public int fontHeight;

    /**
     * The font name and spacing are not used; glyph positions come from defineGlyphs, which a
     * subclass overrides.
     */
    public BitmapFont(String fontName, String imagePath, int fontHeight, int spacing) {
        this.usesFont = false;
        this.imagePath = imagePath;
        this.fontHeight = fontHeight;
        this.init();
    }

    private void init(Font font, int color, int spacing) {
        this.font = font;
        this.color = color;
        // Line height is the font height plus spacing; the Font constructor passes 1, so a
        // 12-pixel font steps lines by 13.
        this.lineHeight = font.getHeight() + spacing;
        this.usesFont = true;
        this.fontHeight = font.getHeight();
        this.spaceWidth = this.measureWidth(" ");
    }

    public BitmapFont(Font font, int color) {
        this.init(font, color, 1);
    }

    /**
     * The image is loaded before defineGlyphs runs, and the glyphs must exist before spaceWidth is
     * measured from them.
     */
    public final void init() {
        this.lineHeight = this.fontHeight;
        this.glyphs = new ImageStrip[255];
        this.fontImage = ImageFactory.getInstance().loadSprite(this.imagePath);
        this.defineGlyphs();
        this.spaceWidth = this.measureWidth(" ");
    }

    public final void setGlyph(int index, int x, int y, int width) {
        this.glyphs[index] = new ImageStrip(this, x, y, width);
    }

    public void defineGlyphs() {
    }

    /**
     * Each definition is {character, x, y, width}; the character goes through getGlyphIndex, so
     * callers list real characters rather than slots.
     */
    public final void initGlyphs(int[][] definitions) {
        for (int i = 0; i < definitions.length; i++) {
            int[] definition = definitions[i];
            int index = getGlyphIndex((char) definition[0]);
            this.setGlyph(index, definition[1], definition[2], definition[3]);
        }

    }

    // Maps a character into the 0..255 glyph table; the euro and not signs use fixed slots.
    public static final int getGlyphIndex(char ch) {
        if (ch == 8364) {
            return 96;
        } else {
            // Other characters are cast to a signed byte and shifted by 128, so only their low 8
            // bits count: 'A' (65) maps to 193, and 200 becomes -56 + 128 = 72.
            return ch == 172 ? 104 : (byte) ch + 128;
        }
    }

    public final int measureWidth(String text) {
        if (this.usesFont) {
            return this.font.stringWidth(text);
        } else {
            int width = 0;

            for (int i = 0; i < text.length(); i++) {
                try {
                    // A character with no glyph throws here and adds nothing to the width.
                    width += this.glyphs[getGlyphIndex(text.charAt(i))].width;
                } catch (Exception ignored) {
                }
            }

            return width;
        }
    }

    public final int drawString(String text, Graphics graphics, int x, int y) {
        return this.drawAligned(text, graphics, x, y, 0, 0);
    }

    public final int drawAligned(String text, Graphics graphics, int x, int y, int width, int alignMode) {
        // Without a Graphics nothing is drawn and -1 is returned.
        if (graphics == null) {
            return -1;
        } else {
            return this.usesFont ? this.drawFontAligned(text, graphics, x, y, width, alignMode) : this.drawGlyphAligned(text, graphics, x, y, width, alignMode);
        }
    }

    private int drawFontAligned(String text, Graphics graphics, int x, int y, int width, int alignMode) {
        int textWidth = width;
        int drawX = x;
        if (alignMode == 2) {
            textWidth = this.measureWidth(text);
            drawX = x + (width - textWidth) / 2;
        } else if (alignMode == 3) {
            textWidth = this.measureWidth(text);
            drawX = x + (width - textWidth);
        }

        graphics.setFont(this.font);
        graphics.setColor(this.color);
        graphics.drawString(text, drawX, y, Graphics.TOP | Graphics.LEFT);
        // For modes 2 and 3 this is the right edge of the measured text; for other modes textWidth
        // is still the passed width, so the result is x + width.
        return textWidth + drawX;
    }

    private int drawGlyphAligned(String text, Graphics graphics, int x, int y, int width, int alignMode) {
        long extraSpacing = 0L;
        int drawX = x;
        long accumulated;
        int textWidth;
        // Justification needs at least two characters because the spacing is divided among length
        // - 1 gaps; text already as wide as the box or wider is drawn from x.
        if (alignMode != 1 || text.length() <= 1) {
            if (alignMode == 2) {
                textWidth = this.measureWidth(text);
                drawX = x + (width - textWidth) / 2;
            } else if (alignMode == 3) {
                textWidth = this.measureWidth(text);
                drawX = x + (width - textWidth);
            }
        } else if ((textWidth = this.measureWidth(text)) < width) {
            // justified: spread the free space between characters, in thousandths of a pixel
            extraSpacing = (width - textWidth) * 1000 / (text.length() - 1);
        }

        // Because accumulated starts at extraSpacing, spacing is also added after the last glyph,
        // and the returned x includes it.
        accumulated = extraSpacing;
        // With no highlight index, every glyph is passed highlighted = true.
        boolean highlighted = this.highlightIndex == -1;

        for (int i = 0; i < text.length(); i++) {
            try {
                if (this.highlightIndex != -1) {
                    if (this.highlightUpTo) {
                        highlighted = this.charIndex <= this.highlightIndex;
                    } else {
                        highlighted = this.charIndex == this.highlightIndex;
                    }

                    if (highlighted) {
                        // highlightStart ends up telling whether the last highlighted glyph drawn
                        // was the first of its line.
                        this.highlightStart = i == 0;
                    }
                }

                // The result becomes the next drawing x. A missing glyph throws, which skips both
                // its drawing and the charIndex step.
                drawX = this.glyphs[getGlyphIndex(text.charAt(i))].drawSlice(graphics, drawX, y, highlighted);
                this.charIndex++;
                // Fractional spacing accumulates: 1500 per gap moves glyphs by 1, 3, 4, 6 pixels
                // in turn. The whole pixels are added after each glyph and the rest carries over.
                drawX += (int) (accumulated / 1000L);
                accumulated = accumulated % 1000L + extraSpacing;
            } catch (Exception ignored) {
            }
        }

        return drawX;
    }

    public final int drawParagraph(String text, Graphics graphics, int startX, int startY, int maxWidth, int boxHeight, int alignMode) {
        return this.drawParagraph(text, graphics, true, startX, startY, maxWidth, boxHeight, alignMode, null);
    }

    public final int drawParagraph(String text, Graphics graphics, boolean centerVertically, int startX, int startY, int maxWidth, int boxHeight, int alignMode, Vector wrappedLines) {
        Vector lines;
        // charIndex restarts at 0 for each paragraph, so highlightIndex is counted from the
        // paragraph's first character.
        this.charIndex = 0;
        boolean prewrapped = false;
        this.highlightStart = false;
        if (wrappedLines == null) {
            lines = new Vector(16);
        } else {
            lines = wrappedLines;
            // A non-empty vector counts as lines wrapped by an earlier call, and text is not
            // rewrapped. An empty vector gets filled, so a caller can keep it and skip wrapping
            // next time.
            if (wrappedLines.size() > 0) {
                prewrapped = true;
            }
        }

        if (!prewrapped) {
            StringSplitter splitter = new StringSplitter(text, '\n');

            while (splitter.hasNext()) {
                this.wrapLine(lines, splitter.next(), maxWidth);
            }
        }

        int y = startY;
        if (centerVertically) {
            // Example: boxHeight 100 with three lines of height 20 starts at startY + 20; more
            // lines than fit shift the start above startY.
            y = startY + (boxHeight - lines.size() * this.lineHeight) / 2;
        }

        Enumeration elements = lines.elements();
        int lineNumber = 1;
        int align = alignMode;

        while (elements.hasMoreElements()) {
            // a justified last line is drawn left-aligned
            if (lineNumber == lines.size() && align == 1) {
                align = 0;
            }

            String line = (String) elements.nextElement();
            this.drawAligned(line, graphics, startX, y, maxWidth, align);
            lineNumber++;
            y += this.lineHeight;
        }

        if (this.returnsLineCount) {
            // lineNumber starts at 1 and rises after each line, so three lines return 4.
            return lineNumber;
        } else {
            // y is then one lineHeight below the top of the last line.
            return y;
        }
    }

    private void wrapLine(Vector lines, String line, int maxWidth) {
        int lineWidth = 0;
        boolean lineStart = true;
        StringBuffer current = new StringBuffer();

        StringSplitter splitter = new StringSplitter(line, ' ');

        while (splitter.hasNext()) {
            String thisWord;
            // A space width is counted before every word, the first included, so a line breaks a
            // little before its drawn width reaches maxWidth.
            lineWidth += this.spaceWidth + this.measureWidth(thisWord = splitter.next());
            if (lineWidth > maxWidth) {
                lines.addElement(current.toString());
                // The overflowing word starts the next line, and its own width becomes the running
                // total; a word wider than maxWidth is never split and ends up on a line by
                // itself.
                lineWidth = this.measureWidth(thisWord);
                current = new StringBuffer(thisWord);
                lineStart = false;
            } else {
                if (!lineStart) {
                    current.append(" ");
                }

                current.append(thisWord);
                lineStart = false;
            }
        }

        // The line under construction is added at the end whatever its length, so each input line
        // yields at least one entry.
        lines.addElement(current.toString());
    }

    /**
     * Like drawParagraph, but drawn downward from startY without vertical centring.
     */
    public final int drawTextTop(String text, Graphics graphics, int startX, int startY, int maxWidth, int alignMode) {
        return this.drawParagraph(text, graphics, false, startX, startY, maxWidth, 0, alignMode, null);
    }

    /**
     * setClip and resetClip only record the rectangle and the clipEnabled flag; resetClip returns
     * them to the full screen from GameConfig.
     */
    public final void setClip(int x, int y, int width, int height) {
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
        this.clipEnabled = true;
    }

    public final void resetClip() {
        this.clipX = 0;
        this.clipY = 0;
        this.clipWidth = GameConfig.screenWidth;
        this.clipHeight = GameConfig.screenHeight;
        this.clipEnabled = false;
    }
}
