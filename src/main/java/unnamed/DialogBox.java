/*
 * Modal message box. show wraps the text, sizes and centers the box, and copies the option list.
 * paint draws the box, the text and the current option between two arrows. update changes the
 * option with keys 4 and 6 or taps, and scrolls long text with keys 2 and 8. The selected option's
 * action is copied into the center MenuItem, so running that item runs the chosen option. show
 * must run before paint or update, since lines stays null until then.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class DialogBox extends BaseScene {
    private int width;
    private int height;
    private int left;
    private int top;
    private String[] lines;
    private Vector items = new Vector();
    public boolean dismissed = false;
    private int selectedIndex = 0;
    private int itemCount = 0;
    /**
     * Toggles between 2 and 0 on each paint that has several options, shifting the arrows to
     * animate them.
     */
    private int arrowPhase = 2;
    private boolean keyPressed = false;
    /**
     * Scroll state is static and shared by every DialogBox; show resets the line and the offsets.
     */
    private static int targetScroll;
    private static int currentScroll;
    /**
     * Holds the leftover easing step in sixteenths, kept within 0 to 15 after each step.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int lineHeight;
    private static int visibleHeight;

    /**
     * Line index the view centers on; keys move it two lines at a time.
     */
    private static int scrollLine = 0;
    private boolean scrollable = true;

    public final void show(String message, MenuItem centerItem, Vector menuOptions) {
        scrollLine = 0;
        targetScroll = currentScroll = scrollVelocity = 0;

        width = Game.dialogWidth;
        lines = TextRenderer.instance.wrapText(message, width - 16);
        // Over six lines the box is fixed at 115 pixels, which leaves 85 for text, and it scrolls.
        // Otherwise it fits the text, e.g. 3 lines give 3*15+30 = 75.
        if (lines.length > 6) {
            height = 115;
            scrollable = true;
        } else {
            height = lines.length * 15 + 30;
            scrollable = false;
        }

        lineHeight = 15;
        visibleHeight = height - 30;
        // E.g. 10 lines give 150-85 = 65; 3 lines give 45-45 = 0.
        maxScroll = lines.length * lineHeight - visibleHeight;
        // Applied after the scroll values, so a one-line message grows from 45 to 55 while
        // visibleHeight stays 15.
        if (height < 55) {
            height = 55;
        }

        left = Game.centerX - width / 2;
        top = Game.centerY - height / 2;
        // The center item's action is overwritten by the selected option's action, here and in
        // moveSelection.
        menu = centerItem;
        selectedIndex = 0;

        if (menuOptions != null) {
            if (items != null) {
                items.removeAllElements();
                items = null;
            }

            // The caller's options are copied, so clearing the list later leaves the caller's Vector
            // whole.
            items = new Vector();
            for (int i = 0; i < menuOptions.size(); i++) items.addElement(menuOptions.elementAt(i));
            // The center item takes the first option's action at once. An empty but non-null
            // Vector makes elementAt throw here, and centerItem must not be null.
            centerItem.action = ((MenuItem) menuOptions.elementAt(selectedIndex)).action;
        } else {
            // With no options the list is emptied in place, so itemCount is 0 and paint shows the
            // center item's label.
            items.removeAllElements();
        }

        itemCount = items.size();
    }

    public final void paint(Graphics graphics) {
        UiDrawing.fillRoundBox(graphics, left, top, width, height, 16771304);
        // Row 20 pixels above the bottom edge, where the option or center label is drawn.
        int textBottom = top + height - 20;
        if (itemCount > 0) {
            MenuItem menuItem = (MenuItem) items.elementAt(selectedIndex);
            TextRenderer.drawString(graphics, menuItem.label, Game.centerX, textBottom, 3801118, Graphics.HCENTER);
            if (itemCount > 1) {
                int textWidth = TextRenderer.instance.stringWidth(menuItem.label);
                // The arrows span the label plus 15 pixels on each side, e.g. a 40-pixel label
                // gives left edge centerX-35 and span 70.
                UiDrawing.drawArrows(graphics, Game.centerX - textWidth / 2 - 15, textBottom, textWidth + 30, arrowPhase);
                arrowPhase = 2 - arrowPhase;
            }
        } else if (menu != null) {
            TextRenderer.drawString(graphics, menu.label, Game.centerX, textBottom, 3801118, Graphics.HCENTER);
        }
        int y = top + 5;
        if (scrollable) {
            // Clips to the text area and shifts up by currentScroll, so lines outside the box are
            // hidden; neither is undone here.
            graphics.setClip(left, top + 5, width, height - 30);
            graphics.translate(0, -currentScroll);
            for (int count = lines.length, i = 0; i < count; i++) {
                // Empty lines are skipped without advancing y, so blank wrapped lines take no
                // space.
                if (lines[i].length() > 0) {
                    TextRenderer.drawString(graphics, lines[i], Game.centerX, y, 3801118, Graphics.HCENTER);
                    y += 15;
                }
            }
        } else {
            for (int count = lines.length, i = 0; i < count; i++) {
                if (lines[i].length() > 0) {
                    TextRenderer.drawString(graphics, lines[i], Game.centerX, y, 3801118, Graphics.HCENTER);
                    y += 15;
                }
            }
        }
    }

    /**
     * Wraps at both ends, e.g. with 3 options, -1 from 0 gives 2 and +1 from 2 gives 0. menu must
     * be non-null whenever options exist.
     */
    private void moveSelection(int deltaIndex) {
        if (itemCount > 0) {
            selectedIndex += deltaIndex;
            if (selectedIndex < 0) selectedIndex = itemCount - 1;

            if (selectedIndex >= itemCount) selectedIndex = 0;

            MenuItem menuItem = (MenuItem) items.elementAt(selectedIndex);
            menu.action = menuItem.action;
        }
    }

    public final void update() {

        int itemWidth;
        // Only one of left or right is handled per update; each flag is cleared so one press moves
        // one step.
        if (Game.keys[4]) {
            Game.keys[4] = false;
            moveSelection(-1);
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            moveSelection(1);
        }

        if (Game.pointerPressed) {
            itemWidth = 0;
            if (items != null && items.size() > 0) {
                MenuItem menuItem = (MenuItem) items.elementAt(selectedIndex);
                itemWidth = TextRenderer.instance.stringWidth(menuItem.label) + 17;
            } else if (menu != null) itemWidth = TextRenderer.instance.stringWidth(menu.label) + 17;

            int itemTop = top + height - 20;
            // A tap on the centered label runs the menu action. A tap elsewhere in the bottom
            // 20-pixel strip moves the selection toward the tapped side.
            if (menu != null && Game.isPointerIn(Game.centerX - itemWidth / 2, itemTop, itemWidth, 20)) {
                menu.action.execute();
            } else if (Game.isPointerIn(left, itemTop, width, 20)) {
                // Positive left of center. E.g. label width 40 gives itemWidth 57; a tap 30 pixels
                // left of center (30 > 28) selects the previous option.
                int tapOffset = Game.centerX - Game.pointerX;
                if (tapOffset > itemWidth / 2) {
                    moveSelection(-1);
                } else if (tapOffset < -itemWidth / 2) {
                    moveSelection(1);
                }
            }
        }

        if (scrollable) {
            // Ease the current scroll offset toward the target
            if (currentScroll != targetScroll) {
                // Adds four times the gap to the velocity in sixteenths and moves by velocity/16,
                // about a quarter of the gap, keeping the remainder. E.g. 0 toward 40 gives delta
                // 160 and a move of 10 with remainder 0; then gap 30 gives a move of 7 with
                // remainder 8.
                scrollDelta = (targetScroll - currentScroll) << 2;
                scrollVelocity += scrollDelta;
                currentScroll += scrollVelocity >> 4;
                scrollVelocity &= 15;
            }
            keyPressed = false;

            if (Game.keys[8]) {
                Game.keys[8] = false;
                keyPressed = true;
                // Moves down two lines and wraps once past the end, e.g. with 7 lines: 0, 2, 4, 6,
                // 8, then back to 0.
                if (scrollLine < lines.length) {
                    scrollLine += 2;
                } else {
                    scrollLine = 0;
                }
            }

            if (Game.keys[2]) {
                Game.keys[2] = false;
                keyPressed = true;
                if (scrollLine > 0) {
                    scrollLine -= 2;
                }
            }

            if (keyPressed) {
                targetScroll = scrollLine * lineHeight - visibleHeight / 2;
                if (targetScroll > maxScroll) {
                    targetScroll = maxScroll;
                }
                if (targetScroll < 0) {
                    targetScroll = 0;
                }
                // At these values the offset jumps straight to the target instead of easing.
                if (scrollLine == itemCount - 1 || scrollLine == 0) {
                    currentScroll = targetScroll;
                }
            }
        }

        super.update();
    }
}
