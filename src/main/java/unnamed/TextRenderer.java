/*
 * Wraps the default font behind one shared instance, with width and height queries and a word
 * wrapper built on split. Its drawString places the text itself and then draws it from its
 * top-left corner.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures, wraps and draws text in the default font.
 */
public final class TextRenderer {
    public static TextRenderer instance = new TextRenderer();
    private Font font = Font.getDefaultFont();

    public static TextRenderer getInstance() {
        return instance;
    }

    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public final int getFontHeight() {
        return font.getHeight();
    }

    /**
     * Breaks the text at its newlines, and at spaces wherever a line would grow wider than width.
     * A word wider than width stands alone on its line.
     */
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        String[] paragraphs = split(text, "\n");
        for (int p = 0; p < paragraphs.length; p++) {
            // Leading and trailing spaces are trimmed, and the empty words left by double spaces
            // are skipped below.
            String[] words = split(paragraphs[p].trim(), " ");
            String line = "";
            for (int w = 0; w < words.length; w++) {
                if (words[w].length() == 0) continue;
                String longer = line.length() == 0 ? words[w] : line + " " + words[w];
                // The width test applies only to a non-empty line, so an overlong first word is
                // kept. For example, if "ab cd" is too wide, "ab" is emitted and "cd" starts the
                // next line.
                if (line.length() > 0 && stringWidth(longer) > width) {
                    lines.addElement(line);
                    line = words[w];
                } else {
                    line = longer;
                }
            }
            // Every paragraph adds a line, so an empty paragraph or a trailing newline yields an
            // empty string.
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Anchor takes Graphics' bits: HCENTER or RIGHT move the text left from x, VCENTER moves it up
     * from y, and anything else is TOP | LEFT. Graphics.drawString itself refuses VCENTER and a
     * lone HCENTER, so the text is placed here and drawn from its top-left corner.
     */
    public static void drawString(Graphics graphics, String text, int x, int y, int color, int anchor) {
        Font font = instance.font;
        if ((anchor & Graphics.HCENTER) != 0) {
            // A 40-pixel-wide string centred on x 120 starts at 100.
            x -= font.stringWidth(text) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= font.stringWidth(text);
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            // With a 16-pixel font, VCENTER moves the top up by 8.
            y -= font.getHeight() / 2;
        }
        graphics.setFont(font);
        graphics.setColor(color);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The pieces between each separator, empty ones included.
     */
    public static String[] split(String text, String separator) {
        Vector pieces = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) != -1) {
            pieces.addElement(text.substring(start, end));
            // start advances by the separator's length, so the separator must be non-empty for the
            // loop to end.
            start = end + separator.length();
        }
        // The tail always adds a piece: "a,,b" split on "," gives a, empty, b, and "a," gives a
        // and empty.
        pieces.addElement(text.substring(start));
        String[] result = new String[pieces.size()];
        pieces.copyInto(result);
        return result;
    }
}
