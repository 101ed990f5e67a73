/*
 * Main menu with three stacked buttons (start, help, exit) and the stored best score below them.
 * enter loads the score from the record store before the screen is shown. handleInput moves the
 * static selectedIndex and runs MenuSelectAction, which dispatches to onStartPressed, openHelp or
 * an exit confirmation. onStartPressed checks for the record that saveGame writes: without it a
 * dialog asks first, with it the game opens directly. exitGame saves GameScreen's score if it
 * beats the loaded one, then ends the MIDlet.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.PikachuMidlet;

public final class MainMenuScene extends BaseScreen
{
  private static MainMenuScene instance = null;
  private Image enabledButtonImage;
  private Image disabledButtonImage;
  private Image iconImage;
  private Image pointImage;
  /**
   * 1-based highlighted button: 1 start, 2 help, 3 exit. It is static so that MenuSelectAction can
   * read it.
   */
  public static int selectedIndex = 1;
  private MenuItem menuButton;
  /**
   * Best score loaded by enter from Game.scoreRecord; exitGame compares the current game score
   * against it.
   */
  public static int score = 0;
  
  /**
   * Creates the shared instance lazily; the Open* actions re-enter the menu through it.
   */
  public static MainMenuScene getInstance()
  {
    if (instance == null) {
      instance = new MainMenuScene();
    }
    return instance;
  }
  
  public MainMenuScene()
  {
    try
    {
      this.enabledButtonImage = Image.createImage("/button_enable.png");
      this.disabledButtonImage = Image.createImage("/button_disable.png");
      this.iconImage = Image.createImage("/icon_pikachu.png");
      this.pointImage = Image.createImage("/bannel_point.png");
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    // The right soft key runs MenuSelectAction and shows no label.
    this.menuButton = new MenuItem(null, new MenuSelectAction(this));
    this.rightMenu = this.menuButton;
  }
  
  /**
   * Writes a one-byte record, value 0, under Game.startKey; onStartPressed checks only that some
   * record exists there. toByteArray is taken before close, which works because DataOutputStream
   * does not buffer, so the byte is already in the array.
   */
  public static void saveGame()
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
    try
    {
      localDataOutputStream.writeByte(0);
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      RecordStoreUtil.saveBytes(Game.startKey, arrayOfByte);
      localDataOutputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * A null load means there is no start record. The dialog then offers yes, which opens
   * PurchaseKhAction's confirmation, or no, which exits the app. With a record present, GameScreen
   * opens at once.
   */
  public final void onStartPressed()
  {
    byte[] arrayOfByte = RecordStoreUtil.loadBytes(Game.startKey);
    if (arrayOfByte == null)
    {
      Vector localVector = new Vector();
      localVector.removeAllElements();
      localVector.addElement(new MenuItem(Game.getText("yes"), new PurchaseKhAction(this)));
      localVector.addElement(new MenuItem(Game.getText("no"), new ExitAppAction(this)));
      Game.showDialog(Game.getText("YouWantKH"), localVector);
    }
    else
    {
      GameScreen.getInstance().enter();
    }
  }
  
  public static void openHelp()
  {
    HelpScreen.getInstance().enter();
  }
  
  /**
   * Only a strictly higher GameScreen.score is saved; for example 120 over a stored 100 is
   * written, but an equal score is not.
   */
  public static void exitGame()
  {
    if (GameScreen.score > score) {
      GameScreen.getInstance();
      GameScreen.saveScore(GameScreen.score);
    }
    PikachuMidlet.midlet.notifyDestroyed();
  }
  
  public final void handleInput()
  {
    // Key 8 moves the highlight down and key 2 moves it up, clamped to 1..3.
    if (Game.keys[8])
    {
      Game.keys[8] = false;
      if (selectedIndex < 3) {
        selectedIndex += 1;
      }
    }
    if (Game.keys[2])
    {
      Game.keys[2] = false;
      if (selectedIndex > 1) {
        selectedIndex -= 1;
      }
    }
    // Each hit box is the button image's size, centred horizontally, with row i's top at
    // screenHeight/2 - h/2 + h·i. This matches where paint centres the button. For example, with h
    // 40 and screenHeight 320 the rows start at y 140, 180 and 220. A hit selects row i + 1 and
    // runs the action at once.
    int i = 0;
    while (i < 3)
    {
      if (Game.isPointerIn(Game.screenWidth / 2 - this.enabledButtonImage.getWidth() / 2, Game.screenHeight / 2 - this.enabledButtonImage.getHeight() / 2 + this.enabledButtonImage.getHeight() * i, this.enabledButtonImage.getWidth(), this.enabledButtonImage.getHeight()))
      {
        selectedIndex = (i + 1);
        this.menuButton.action.execute();
      }
      i++;
    }
    super.handleInput();
  }
  
  /**
   * Nothing animates here; each frame is drawn from selectedIndex and score alone.
   */
  public final void update() {}
  
  public final void paint(Graphics graphics)
  {
    graphics.setColor(13934079);
    graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    // Buttons are centred at screenHeight/2 + i·h. All three are drawn disabled first, and the
    // selected one is drawn over them with the enabled image.
    graphics.drawImage(this.disabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    graphics.drawImage(this.disabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2 + this.enabledButtonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
    graphics.drawImage(this.disabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2 + (this.enabledButtonImage.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);
    // The icon is centred w/8 left of the middle, sitting above the first button with a 5-pixel
    // gap.
    graphics.drawImage(this.iconImage, Game.screenWidth / 2 - this.enabledButtonImage.getWidth() / 8, Game.screenHeight / 2 - this.iconImage.getHeight() / 2 - this.enabledButtonImage.getHeight() / 2 - 5, Graphics.HCENTER | Graphics.VCENTER);
    if (selectedIndex == 1) {
      graphics.drawImage(this.enabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    if (selectedIndex == 2) {
      graphics.drawImage(this.enabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2 + this.enabledButtonImage.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
    }
    if (selectedIndex == 3) {
      graphics.drawImage(this.enabledButtonImage, Game.screenWidth / 2, Game.screenHeight / 2 + (this.enabledButtonImage.getHeight() << 1), Graphics.HCENTER | Graphics.VCENTER);
    }
    // Each label is centred 2 pixels above its button's centre.
    TextRenderer.drawString(graphics, Game.getText("start"), Game.screenWidth / 2, Game.screenHeight / 2 - 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
    TextRenderer.drawString(graphics, Game.getText("helpMenu"), Game.screenWidth / 2 + 1, Game.screenHeight / 2 + this.enabledButtonImage.getHeight() - 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
    TextRenderer.drawString(graphics, Game.getText("exit"), Game.screenWidth / 2, Game.screenHeight / 2 + (this.enabledButtonImage.getHeight() << 1) - 2, 16777215, Graphics.HCENTER | Graphics.VCENTER);
    graphics.setColor(16318251);
    // Each side gets a 3-line band 10 pixels inside the edge and a 50-line band outside it,
    // measured w (the full button width) from the centre. With screenWidth 240 and w 100, the left
    // bands cover x 30-32 and 20 down to -29, and the right bands cover 210-212 and 220-269.
    int i = 0;
    while (i < 3)
    {
      graphics.drawLine(Game.screenWidth / 2 - this.enabledButtonImage.getWidth() + 10 + i, 0, Game.screenWidth / 2 - this.enabledButtonImage.getWidth() + 10 + i, Game.screenHeight);
      i++;
    }
    i = 0;
    while (i < 50)
    {
      graphics.drawLine(Game.screenWidth / 2 - this.enabledButtonImage.getWidth() - i, 0, Game.screenWidth / 2 - this.enabledButtonImage.getWidth() - i, Game.screenHeight);
      i++;
    }
    i = 0;
    while (i < 3)
    {
      graphics.drawLine(Game.screenWidth / 2 + this.enabledButtonImage.getWidth() - 10 + i, 0, Game.screenWidth / 2 + this.enabledButtonImage.getWidth() - 10 + i, Game.screenHeight);
      i++;
    }
    i = 0;
    while (i < 50)
    {
      graphics.drawLine(Game.screenWidth / 2 + this.enabledButtonImage.getWidth() + i, 0, Game.screenWidth / 2 + this.enabledButtonImage.getWidth() + i, Game.screenHeight);
      i++;
    }
    // The banner and score are centred three button heights below the screen centre, one row below
    // the exit button.
    graphics.drawImage(this.pointImage, Game.screenWidth / 2, Game.screenHeight / 2 + this.disabledButtonImage.getHeight() * 3, Graphics.HCENTER | Graphics.VCENTER);
    TextRenderer.drawString(graphics, String.valueOf(score), Game.screenWidth / 2, Game.screenHeight / 2 + this.disabledButtonImage.getHeight() * 3, 16777215, Graphics.HCENTER | Graphics.VCENTER);
  }
  
  /**
   * A missing record sets score to 0; otherwise the first int of the record is read. A read error
   * is printed and score keeps its previous value. GameScreen.playing is set before
   * BaseScreen.enter runs.
   */
  public final void enter()
  {
    try
    {
      byte[] data = RecordStoreUtil.loadBytes(Game.scoreRecord);
      if (data == null)
      {
        score = 0;
      }
      else
      {
        ByteArrayInputStream bytes = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(bytes);
        score = in.readInt();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    GameScreen.playing = true;
    super.enter();
  }
}
