/*
 * Builds one shared instance when the class loads, holding the arrow image and a 16 by 16 busy
 * sprite sheet; a failed load prints the stack trace and leaves the remaining fields null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Assets {
    public static Assets instance = new Assets();
    public Image arrowImage;
    public SpriteSheet busySprite;

    public Assets() {

        try {
            arrowImage = Image.createImage("/ARROW.png");

            busySprite = new SpriteSheet(Image.createImage("/busy.png"), 16, 16);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
