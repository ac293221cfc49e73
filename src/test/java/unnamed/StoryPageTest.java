package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** A story page taller than its box scrolls up as it types itself, so its last lines show. */
public class StoryPageTest {

    @Test
    public void aLongPageScrollsUp() {
        Player.start();
        Player.game().loadStoryAssets();
        TextReveal page = new TextReveal(Player.game().storyFont);
        int[] box = StoryScreen.bounds;
        // Two pages are joined so the text is taller than the box.
        page.configure(GameText.storyChapters[0][0] + "\n\n" + GameText.storyChapters[0][1], false, box[0], box[1], box[2], box[3], 0);
        page.start(0);
        Graphics graphics = Image.createImage(GameConfig.screenWidth, GameConfig.screenHeight).getGraphics();
        // Frames step 50 ms at a time until renderFrame reports that typing is done.
        for (long time = 0; page.renderFrame(graphics, time, true); time += 50) {
        }
        assertTrue(page.scrollY < box[1]);
    }
}
