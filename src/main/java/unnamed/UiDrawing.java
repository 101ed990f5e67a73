/*
 * Static helpers that draw a rounded box, the paired option arrows from the shared arrow image,
 * and the soft-key bar with up to three labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.Game;

public final class UiDrawing {

    static {
        int[] colors = { 14830356, 16485684, 16485684, 14830356, 16701696, 7042560 };
    }

    /**
     * left is the left edge of the span. phase pushes both arrows outward, and the right arrow is
     * the left one rotated 180 degrees.
     */
    public static void drawArrows(Graphics graphics, int left, int y, int spacing, int phase) {
        Image arrowImage = Assets.instance.arrowImage;
        // E.g. left 100, spacing 70, phase 2: the left arrow is at x 93 and the right arrow at x
        // 172.
        graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), Sprite.TRANS_NONE,
                left - phase - 5, y, Graphics.TOP | Graphics.LEFT);
        graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), Sprite.TRANS_ROT180,
                left + spacing + phase, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void fillRoundBox(Graphics graphics, int originX, int y, int width, int height, int color) {
        graphics.setColor(color);
        // Corner arcs are 20 pixels wide and high.
        graphics.fillRoundRect(originX, y, width, height, 20, 20);
    }

    public static void drawSoftKeys(Graphics graphics, MenuItem leftMenu, MenuItem centerMenu, MenuItem rightMenu) {
        graphics.setColor(14840084);
        // The bar covers the bottom softKeyHeight pixels, with two lines along its top edge, the
        // second one pixel lower.
        int baseline = Game.screenHeight - Game.softKeyHeight;
        graphics.fillRect(0, baseline, Game.screenWidth, Game.softKeyHeight);
        graphics.setColor(13288816);
        graphics.drawLine(0, baseline + 1, Game.screenWidth, baseline + 1);
        graphics.setColor(6626052);
        graphics.drawLine(0, baseline, Game.screenWidth, baseline);

        // E.g. a 16-pixel font puts the labels at baseline + 6.
        int y = baseline + ((TextRenderer.instance.getFontHeight() >> 1) - 2);
        // Null items are skipped. The left label starts 5 pixels in, the center one is centered
        // and the right one ends 5 pixels from the edge. BaseScreen passes its right item as
        // centerMenu.
        if (leftMenu != null) {
            TextRenderer.drawString(graphics, leftMenu.label, 5, y, 3801118, Graphics.LEFT);
        }
        if (centerMenu != null) {
            TextRenderer.drawString(graphics, centerMenu.label, Game.centerX, y, 3801118, Graphics.HCENTER);
        }
        if (rightMenu != null) {
            TextRenderer.drawString(graphics, rightMenu.label, Game.screenWidth - 5, y, 3801118, Graphics.RIGHT);
        }
    }
}
