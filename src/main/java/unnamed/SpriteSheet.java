package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSheet {

	public int frameWidth;
	public int frameHeight;
	private Image image;
	private int frameCount;
	private int frameIndex = 0;
	private int imageWidth;
	private int imageHeight;
	private int scale;

	public SpriteSheet(Image image, int frameWidth, int frameHeight) {

		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;

		// Frames are stacked in one column, so the count is image height over frame height. For
		// example, a 270 pixel tall image with 27 pixel frames gives 10 frames.
		this.frameCount = image.getHeight() / this.frameHeight;

		this.imageWidth = image.getWidth();
		this.imageHeight = image.getHeight();

		// Scale from whichever image side is larger than a frame
		if (frameWidth < this.imageWidth) {
			this.scale = this.imageWidth / frameWidth;
		} else if (frameHeight < this.imageHeight) {
			this.scale = this.imageHeight / frameHeight;
		}

	}

	public final void drawFrame(int frameIndex, int left, int top, Graphics graphics) {
		int x = 0; // frames are stacked vertically
		int y = 0;

		// Indices outside 0 to frameCount - 1 draw nothing.
		if (frameIndex >= 0 && frameIndex < this.frameCount) {
			y = frameIndex * this.frameHeight;
			// Anchor 0 is treated as TOP | LEFT, so left, top is the frame's top-left corner.
			graphics.drawRegion(this.image, x, y, this.frameWidth, this.frameHeight, Sprite.TRANS_NONE, left, top, 0);
		}
	}

	public SpriteSheet() {
	}

}
