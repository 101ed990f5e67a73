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
  public static int scrollOffset = 0;
  public static int selectedItem;
  public static boolean pressed = false;
  private MenuItem levelButton;
  private MenuItem backButton;
  
  public static ItemShopScene getInstance()
  {
    if (instance == null) {
      instance = new ItemShopScene();
    }
    return instance;
  }
  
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
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    this.backButton = new MenuItem(null, new StartRemindModeAction(this));
    this.centerMenu = this.backButton;
    this.levelButton = new MenuItem(null, new ModeSelectAction(this));
    this.rightMenu = this.levelButton;
  }
  
  public final void handleInput()
  {
    if (Game.keys[2])
    {
      Game.keys[2] = false;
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
      if (Game.hitTest(Game.width - backImage.getWidth(), Game.height - backImage.getHeight(), backImage.getWidth(), backImage.getHeight()))
      {
        Game.pointerPressed = false;
        this.backButton.action.run();
      }
      for (int i = 0; i < 4; i++) {
        if (Game.hitTest(117, 209 + i * 25, plusImage.getWidth(), plusImage.getHeight()))
        {
          if (i == 0)
          {
            selectedItem = 1;
            this.levelButton.action.run();
          }
          if (i == 1)
          {
            selectedItem = 2;
            this.levelButton.action.run();
          }
          if (i == 2)
          {
            selectedItem = 3;
            this.levelButton.action.run();
          }
          if (i == 3)
          {
            selectedItem = 4;
            this.levelButton.action.run();
          }
        }
      }
    }
    super.handleInput();
  }
  
  public final void update()
  {
    if (scrollOffset < 140) {
      scrollOffset += 10;
    }
  }
  
  public final void paint(Graphics paramGraphics)
  {
    UiDrawing.fillBox(paramGraphics, 0, Game.height - scrollOffset, 150, scrollOffset, 13934079);
    TextDraw.drawText(paramGraphics, Game.getString("list"), 45, Game.height + 15 - scrollOffset, 0, 0);
    paramGraphics.drawImage(hintImage, 15, Game.height + 38 - scrollOffset, 0);
    paramGraphics.drawImage(randomImage, 13, Game.height + 65 - scrollOffset, 0);
    paramGraphics.drawImage(heartImage, 13, Game.height + 90 - scrollOffset, 0);
    paramGraphics.drawImage(timeImage, 13, Game.height + 115 - scrollOffset, 0);
    TextDraw.drawTextAligned(paramGraphics, Game.getString("help"), 15 + plusImage.getWidth() + 5, Game.height + 45 - scrollOffset, 0, 0);
    TextDraw.drawTextAligned(paramGraphics, Game.getString("change"), 15 + plusImage.getWidth() + 5, Game.height + 72 - scrollOffset, 0, 0);
    TextDraw.drawTextAligned(paramGraphics, Game.getString("addLife"), 15 + plusImage.getWidth() + 5, Game.height + 97 - scrollOffset, 0, 0);
    TextDraw.drawTextAligned(paramGraphics, Game.getString("addTime"), 15 + plusImage.getWidth() + 5, Game.height + 122 - scrollOffset, 0, 0);
    paramGraphics.drawImage(plusDisabledImage, 117, Game.height + 40 - scrollOffset, 0);
    paramGraphics.drawImage(plusDisabledImage, 117, Game.height + 65 - scrollOffset, 0);
    paramGraphics.drawImage(plusDisabledImage, 117, Game.height + 90 - scrollOffset, 0);
    paramGraphics.drawImage(plusDisabledImage, 117, Game.height + 115 - scrollOffset, 0);
    if (selectedItem == 1) {
      paramGraphics.drawImage(plusImage, 117, Game.height + 40 - scrollOffset, 0);
    }
    if (selectedItem == 2) {
      paramGraphics.drawImage(plusImage, 117, Game.height + 65 - scrollOffset, 0);
    }
    if (selectedItem == 3) {
      paramGraphics.drawImage(plusImage, 117, Game.height + 90 - scrollOffset, 0);
    }
    if (selectedItem == 4) {
      paramGraphics.drawImage(plusImage, 117, Game.height + 115 - scrollOffset, 0);
    }
  }
}
