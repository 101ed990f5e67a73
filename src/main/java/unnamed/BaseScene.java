/*
 * Base for screens that draw one optional menu label and react to it. paint resets the translation
 * and clip to the whole screen, then draws the label centred just above the soft-key strip. update
 * runs the menu's action when the middle soft-key slot is tapped or key 5 is pressed. It clears
 * each input flag it reads, so one press fires only once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public abstract class BaseScene
{
  MenuItem menu;
  
  public void paint(Graphics graphics)
  {
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    int baseline = Game.screenHeight - Game.softKeyHeight;
    if (this.menu != null) {
      TextRenderer.drawString(graphics, this.menu.label, Game.centerX, baseline, 3801118, Graphics.HCENTER);
    }
  }
  
  public void update()
  {
    if (Game.pointerPressed)
    {
      // All three soft-key rectangles (40 by 22 at BaseScreen.softKeyPositions) are hit-tested,
      // but only index 1 runs the action.
      for (int i = 0; i < 3; i++) {
        if (Game.isPointerIn(BaseScreen.softKeyPositions[i].x, BaseScreen.softKeyPositions[i].y, 40, 22)) {
          switch (i)
          {
          case 1: 
            if ((this.menu != null) && (this.menu.action != null)) {
              this.menu.action.execute();
            }
            break;
          }
        }
      }
      Game.pointerPressed = false;
    }
    if (Game.keys[5])
    {
      Game.keys[5] = false;
      if ((this.menu != null) && (this.menu.action != null)) {
        this.menu.action.execute();
      }
    }
    // Keys 12 and 13 are consumed with no effect, so their flags do not carry over to the next
    // frame.
    if (Game.keys[12]) {
      Game.keys[12] = false;
    }
    if (Game.keys[13]) {
      Game.keys[13] = false;
    }
  }
}
