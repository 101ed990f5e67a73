package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

public final class SplashScreen extends BaseScreen {
    private static SplashScreen instance = null;
    private Image logo;
    private static int frameTimer = 0;

    private SplashScreen() {
        try {
            logo = Image.createImage("/logo.png");
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static SplashScreen getInstance() {
        if (instance == null) instance = new SplashScreen();

        return instance;
    }

    public final void update() {
        // Switches on the 51st update. The static timer is reset so a later visit waits again.
        if (++frameTimer > 50) {
            MainMenuScene.getInstance().enter();
            frameTimer = 0;
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        if (logo != null) {
            // The logo is centered. If loading failed, only the white background shows.| VCENTER, so the logo is centered. If loading failed, only the
            // white background shows.
            graphics.drawImage(logo, Game.screenWidth / 2, Game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
