/*
 * A panel that slides up from the bottom with four rows, each with an icon, a label and a plus
 * button. update raises scrollOffset by 10 per call up to 140, and paint positions every row
 * relative to screenHeight - scrollOffset. handleInput moves the static selectedItem between 1 and
 * 4 with keys 2 and 8. Tapping a plus button selects that row and runs buyButton's
 * ModeSelectAction, and tapping the back area runs StartRemindModeAction.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

public final class ItemShopScene extends BaseScreen
{
  private static ItemShopScene instance = null;
  private static Image plusImage;
  private static Image plusDisabledImage;
  private static Image timeImage;
  private static Image hintImage;
  private static Image randomImage;
  private static Image heartImage;
  private static Image backImage;
  /**
   * Current height of the panel in pixels, growing from 0 to 140; this class never lowers it.
   */
  public static int scrollOffset = 0;
  /**
   * Highlighted row from 1 to 4, in painted order: hint/help, random/change, heart/addLife,
   * time/addTime.
   */
  public static int selectedItem;
  public static boolean visible = false;
  private MenuItem buyButton;
  private MenuItem backButton;
  
  public static ItemShopScene getInstance()
  {
    if (instance == null) {
      instance = new ItemShopScene();
    }
    return instance;
  }
  
  /**
   * Reached only through getInstance. If an image fails to load, the error is only printed and
   * that static field stays null, so later getWidth calls on it would throw.
   */
  private ItemShopScene()
  {
    selectedItem = 1;
    try
    {
      plusImage = Image.createImage("/plus_button.png");
      plusDisabledImage = Image.createImage("/plus_button_disable.png");
      heartImage = Image.createImage("/heart.png");
      hintImage = Image.createImage("/hint.png");
      timeImage = Image.createImage("/time.png");
      randomImage = Image.createImage("/random.png");
      backImage = Image.createImage("/quaylai.png");
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    // backButton goes in the centre soft key and buyButton in the right one, both without labels.
    this.backButton = new MenuItem(null, new StartRemindModeAction(this));
    this.centerMenu = this.backButton;
    this.buyButton = new MenuItem(null, new ModeSelectAction(this));
    this.rightMenu = this.buyButton;
  }
  
  public final void handleInput()
  {
    if (Game.keys[2])
    {
      Game.keys[2] = false;
      // Key 2 moves the selection up and key 8 moves it down, clamped to 1..4.
      if (selectedItem > 1) {
        selectedItem -= 1;
      }
    }
    if (Game.keys[8])
    {
      Game.keys[8] = false;
      if (selectedItem < 4) {
        selectedItem += 1;
      }
    }
    if (Game.pointerPressed)
    {
      // The hit area is a rectangle the size of backImage in the bottom-right corner; clearing
      // pointerPressed consumes the tap.
      if (Game.isPointerIn(Game.screenWidth - backImage.getWidth(), Game.screenHeight - backImage.getHeight(), backImage.getWidth(), backImage.getHeight()))
      {
        Game.pointerPressed = false;
        this.backButton.action.execute();
      }
      for (int i = 0; i < 4; i++) {
        // The plus buttons are hit-tested at fixed positions, x 117 and y 209 + 25·i. Row i sets
        // selectedItem to i + 1 before the buy action runs.
        if (Game.isPointerIn(117, 209 + i * 25, plusImage.getWidth(), plusImage.getHeight()))
        {
          if (i == 0)
          {
            selectedItem = 1;
            this.buyButton.action.execute();
          }
          if (i == 1)
          {
            selectedItem = 2;
            this.buyButton.action.execute();
          }
          if (i == 2)
          {
            selectedItem = 3;
            this.buyButton.action.execute();
          }
          if (i == 3)
          {
            selectedItem = 4;
            this.buyButton.action.execute();
          }
        }
      }
    }
    super.handleInput();
  }
  
  /**
   * Called once per frame; starting from 0, the panel is fully open at 140 after 14 calls.
   */
  public final void update()
  {
    if (scrollOffset < 140) {
      scrollOffset += 10;
    }
  }
  
  public final void paint(Graphics graphics)
  {
    // The panel is 150 wide and scrollOffset tall, anchored to the bottom edge, so each row's y is
    // its offset from the panel top at screenHeight - scrollOffset.
    UiDrawing.fillRoundBox(graphics, 0, Game.screenHeight - scrollOffset, 150, scrollOffset, 13934079);
    TextRenderer.drawString(graphics, Game.getText("list"), 45, Game.screenHeight + 15 - scrollOffset, 0, 0);
    graphics.drawImage(hintImage, 15, Game.screenHeight + 38 - scrollOffset, 0);
    graphics.drawImage(randomImage, 13, Game.screenHeight + 65 - scrollOffset, 0);
    graphics.drawImage(heartImage, 13, Game.screenHeight + 90 - scrollOffset, 0);
    graphics.drawImage(timeImage, 13, Game.screenHeight + 115 - scrollOffset, 0);
    TextRenderer.drawString(graphics, Game.getText("help"), 15 + plusImage.getWidth() + 5, Game.screenHeight + 45 - scrollOffset, 0, 0);
    TextRenderer.drawString(graphics, Game.getText("change"), 15 + plusImage.getWidth() + 5, Game.screenHeight + 72 - scrollOffset, 0, 0);
    TextRenderer.drawString(graphics, Game.getText("addLife"), 15 + plusImage.getWidth() + 5, Game.screenHeight + 97 - scrollOffset, 0, 0);
    TextRenderer.drawString(graphics, Game.getText("addTime"), 15 + plusImage.getWidth() + 5, Game.screenHeight + 122 - scrollOffset, 0, 0);
    // All four plus buttons are drawn disabled first, then the selected row is drawn over with the
    // enabled image.
    graphics.drawImage(plusDisabledImage, 117, Game.screenHeight + 40 - scrollOffset, 0);
    graphics.drawImage(plusDisabledImage, 117, Game.screenHeight + 65 - scrollOffset, 0);
    graphics.drawImage(plusDisabledImage, 117, Game.screenHeight + 90 - scrollOffset, 0);
    graphics.drawImage(plusDisabledImage, 117, Game.screenHeight + 115 - scrollOffset, 0);
    if (selectedItem == 1) {
      graphics.drawImage(plusImage, 117, Game.screenHeight + 40 - scrollOffset, 0);
    }
    if (selectedItem == 2) {
      graphics.drawImage(plusImage, 117, Game.screenHeight + 65 - scrollOffset, 0);
    }
    if (selectedItem == 3) {
      graphics.drawImage(plusImage, 117, Game.screenHeight + 90 - scrollOffset, 0);
    }
    if (selectedItem == 4) {
      graphics.drawImage(plusImage, 117, Game.screenHeight + 115 - scrollOffset, 0);
    }
  }
}
