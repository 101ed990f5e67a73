/*
 * A tile that eases toward a target position and draws itself from a 24 by 27 sprite sheet, loaded
 * from pikachu.png when the class initializes and shared by all tiles. Callers set the target,
 * call stepTowardTarget each frame until it returns 0, and paint at the current position.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PokemonSprite {
    public int currentX, currentY, targetX, targetY;
    public int tileId;
    private static SpriteSheet sprite;

    public PokemonSprite(int tileId) {
        this.tileId = tileId;
    }

    public final int stepTowardTarget() {
        if (currentX == targetX && currentY == targetY) return 0;
        
        // Halves the gap on each call and snaps once both halves are at most 1, e.g. 0 toward 20
        // goes 10, 15, 17, then snaps to 20.
        if (Math.abs((targetX - currentX) / 2) <= 1 && Math.abs((targetY - currentY) / 2) <= 1) {
            currentX = targetX;
            currentY = targetY;
            return 0;
        }
        
        if (currentX != targetX) {
            currentX += (targetX - currentX) / 2;
        }
        
        if (currentY != targetY) {
            currentY += (targetY - currentY) / 2;
        }
        
        return 1;
    }

    public final void paint(Graphics graphics) {
        if (tileId < 0) return;
        
        // Ids 36 and up reuse frame id-36, so two ids share each image; negative ids draw nothing.
        if (tileId <= 35) {
            sprite.drawFrame(tileId, currentX, currentY, graphics);
        } else {
            sprite.drawFrame(tileId - 36, currentX, currentY, graphics);
        }
    }

    static {
        try {
            sprite = new SpriteSheet(Image.createImage("/pikachu.png"), 24, 27);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
