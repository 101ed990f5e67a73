/*
 * Base for full-screen screens. enter clears input and makes the screen current. paint resets
 * translation and clip before drawing the soft-key bar. handleInput maps taps on three 40 by 22
 * zones, and keys 5, 12 and 13, to the left, right or center menu actions. Subclasses supply
 * update, and may extend paint and handleInput.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public abstract class BaseScreen {

    public MenuItem leftMenu;
    public MenuItem rightMenu;
    protected MenuItem centerMenu;
    /**
     * Top-left corners of the three tap zones, all 24 pixels above the bottom edge.
     */
    public static Point3D[] softKeyPositions = new Point3D[3];

    static {
        softKeyPositions[0] = new Point3D(0, Game.screenHeight - 24);
        // Offset by 20 so the 40-pixel-wide zone is centered on the screen.
        softKeyPositions[1] = new Point3D(Game.centerX - 20, Game.screenHeight - 24);
        softKeyPositions[2] = new Point3D(Game.screenWidth - 40, Game.screenHeight - 24);
    }

    public void enter() {
        Game.resetInput();
        Game.currentScreen = this;
        Game.canvas.setFullScreenMode(true);
    }

    public void paint(Graphics graphics) {
        // Cancels any translation and clip left on the graphics, so the soft keys draw in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        UiDrawing.drawSoftKeys(graphics, leftMenu, rightMenu, centerMenu);
    }

    public abstract void update();

    public void handleInput() {

        if (Game.pointerPressed) {
            for (int i = 0; i < 3; i++) {
                if (Game.isPointerIn(softKeyPositions[i].x, softKeyPositions[i].y, 40, 22)) {
                    // Indices follow the drawn positions. drawSoftKeys receives rightMenu in its
                    // center slot and centerMenu in its right slot, so the middle zone (1) runs
                    // rightMenu and the right-edge zone (2) runs centerMenu.
                    switch (i) {
                        case 0:
                            if (leftMenu != null && leftMenu.action != null) leftMenu.action.execute();
                            break;
                        case 1:
                            if (rightMenu != null && rightMenu.action != null) rightMenu.action.execute();
                            break;
                        case 2:
                            if (centerMenu != null && centerMenu.action != null) centerMenu.action.execute();
                            break;
                    }
                }
            }
        }

        // The flag is cleared first, so one press fires once. Without a right action, key 5 falls
        // back to the left action.
        if (Game.keys[5]) {
            Game.keys[5] = false;

            if (rightMenu != null && rightMenu.action != null) {
                rightMenu.action.execute();
            } else if (leftMenu != null && leftMenu.action != null) {
                leftMenu.action.execute();
            }
        }

        if (Game.keys[12]) {
            Game.keys[12] = false;

            if (leftMenu != null && leftMenu.action != null) leftMenu.action.execute();
        }

        if (Game.keys[13]) {
            Game.keys[13] = false;

            if (centerMenu != null && centerMenu.action != null) {
                centerMenu.action.execute();
            }
        }

    }
}
