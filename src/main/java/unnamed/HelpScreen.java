package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

/**
 * Displays the help screen with instructions and tips for playing the game.
 */
public final class HelpScreen extends BaseScreen {

	private static HelpScreen instance = null;
	private static String[] helpLines;
	private static String[] helpLinesExtra;
	private static String[] helpLinesMore;
	private static Image iconHelp1, iconHelp2, iconHelp3, iconBack;
	private MenuItem backButton;

	/**
	 * Built on first use. Later calls return the same screen with the text already wrapped.
	 */
	public static HelpScreen getInstance() {
		if (instance == null) {
			instance = new HelpScreen();
		}
		return instance;
	}

	public HelpScreen() {
		// Text is wrapped once, to the screen width at construction time.
		helpLines = TextRenderer.getInstance().wrapText(Game.getText("MessageHelp"), Game.screenWidth);
		helpLinesExtra = TextRenderer.getInstance().wrapText(Game.getText("MessageHelp1"), Game.screenWidth);
		helpLinesMore = TextRenderer.getInstance().wrapText(Game.getText("MessageHelp2"), Game.screenWidth);


		try {
			iconHelp1 = Image.createImage("/icon_help1.png");
			iconHelp2 = Image.createImage("/icon_help2.png");
			iconHelp3 = Image.createImage("/icon_help3.png");
			iconBack = Image.createImage("/quaylai.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The back item has no label; the bottom-right image stands in for it.
		this.backButton = new MenuItem(null, new MenuActionHandler(this));
		// As the center menu, the base class also runs it from key 13 and touch slot 2.
		centerMenu = backButton;

	}

	public static void showMain() {
		MainMenuScene.getInstance().enter();

	}

	/**
	 * Handles user input for the help screen.
	 */
	public final void handleInput() {
		// This hit box matches where iconBack is painted. It is checked before the base soft-key
		// handling.
		if (Game.isPointerIn(Game.screenWidth - iconBack.getWidth(), Game.screenHeight - iconBack.getHeight(), iconBack.getWidth(), iconBack.getHeight())) {
			backButton.action.execute();
		}
		super.handleInput();
	}

	public final void update() {
	}

	/**
	 * Paints the help screen, displaying all the help information.
	 *
	 * @param graphics The graphics object to use for painting.
	 */
	public final void paint(Graphics graphics) {
		graphics.setColor(13934079); // Background color
		graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

		// Draw the help lines
		for (int i = 0; i < helpLines.length; i++) {
			TextRenderer.drawString(graphics, helpLines[i], 2, 2 + i * 15, 0, 0);
		}

		// Spacing between text and icons
		int spacing = 1;

		// Draw the first icon below the text lines, at the left edge
		int iconY = (helpLines.length + spacing) * 15;
		// Rows are 15 pixels tall. With 4 help lines, the icon row starts at (4 + 1) * 15 = 75.
		graphics.drawImage(iconHelp1, 0, iconY, 0);

		// Draw the second icon on the same row, at the right edge
		graphics.drawImage(iconHelp2, Game.screenWidth - iconHelp2.getWidth(), iconY,
				0);

		// Draw the third icon on the same row, centered
		graphics.drawImage(iconHelp3, Game.screenWidth / 2 - iconHelp3.getWidth() / 2, iconY,
				0);

		// Spacing between text and icons
		int spacingText = 2;

		// Draw the extra help lines below the icons
		int extraTextY = (helpLines.length + spacingText) * 15 + iconHelp2.getHeight();
		for (int i = 0; i < helpLinesExtra.length; i++) {
			TextRenderer.drawString(graphics, helpLinesExtra[i], 2, extraTextY + i * 15 + 2, 0, 0);
		}

		// Draw additional help lines
		spacingText = 4;
		// The icon row height is taken from iconHelp2 alone. With 4 help lines, 3 extra lines and
		// an icon 40 pixels tall, this gives 120 + 45 + 40 = 205, so the first line is drawn at
		// 207.
		int finalY = (helpLines.length + spacingText) * 15 + (helpLinesExtra.length * 15) + iconHelp2.getHeight();
		for (int i = 0; i < helpLinesMore.length; i++) {
			TextRenderer.drawString(graphics, helpLinesMore[i], 2, finalY + i * 15 + 2, 0, 0);
		}

		// Draw the back button at the bottom-right corner of the screen
		graphics.drawImage(iconBack, Game.screenWidth - iconBack.getWidth(), Game.screenHeight - iconBack.getHeight(), 0);
	}
}
