/*
 * Checks TextRenderer's wrapping and its anchors. inkBox measures where the dark pixels of drawn
 * text actually begin, rather than trusting computed offsets.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import main.Phone;

public class TextRendererTest {
    private static TextRenderer text;

    @BeforeClass
    public static void start() {
        Phone.start();
        text = TextRenderer.getInstance();
    }

    @Test
    public void wrapsAtSpacesAndNewlinesWithinTheWidth() {
        // The width exactly fits "one two", so "three" wraps. A newline always breaks, and a word
        // wider than the limit stays whole on its own line.
        int width = text.stringWidth("one two");
        assertArrayEquals(new String[] { "one two", "three" }, text.wrapText("one two three", width));
        assertArrayEquals(new String[] { "one", "two" }, text.wrapText("one\ntwo", 1000));
        assertArrayEquals(new String[] { "one", "unbreakable", "two" },
                text.wrapText("one unbreakable two", text.stringWidth("one") + 1));
    }

    @Test
    public void anchorsPlaceTheTextAroundThePoint() {
        int[] topLeft = inkBox(0);
        int width = text.stringWidth("HI");
        int[] centred = inkBox(Graphics.HCENTER);
        // HCENTER moves the ink left by half the string width and RIGHT by the whole width.
        // VCENTER, which MIDP's own drawString rejects for text, moves it up by half the font
        // height.
        assertEquals(topLeft[0] - width / 2, centred[0]);
        assertEquals(topLeft[1], centred[1]);
        int[] right = inkBox(Graphics.RIGHT);
        assertEquals(topLeft[0] - width, right[0]);
        int[] middle = inkBox(Graphics.HCENTER | Graphics.VCENTER);
        assertEquals(centred[0], middle[0]);
        assertEquals(topLeft[1] - text.getFontHeight() / 2, middle[1]);
    }

    /** The left and top edges of the ink of "HI" drawn at (60, 40) with the anchor. */
    private static int[] inkBox(int anchor) {
        Image image = Image.createImage(120, 80);
        TextRenderer.drawString(image.getGraphics(), "HI", 60, 40, 0, anchor);
        int[] pixels = new int[120 * 80];
        image.getRGB(pixels, 0, 120, 0, 0, 120, 80);
        int left = 120;
        int top = 80;
        for (int i = 0; i < pixels.length; i++) {
            // A new mutable image is white, so a blue byte below 128 marks ink. With no ink at
            // all, left and top stay at 120 and 80.
            if ((pixels[i] & 0xFF) < 128) {
                left = Math.min(left, i % 120);
                top = Math.min(top, i / 120);
            }
        }
        return new int[] { left, top };
    }
}
