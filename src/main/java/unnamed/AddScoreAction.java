package unnamed;

import main.Game;

/**
 * Adds five to the stored count, saves it and closes the dialog.
 */
final class AddScoreAction implements Action {
	AddScoreAction(BuyMmAction action) {
	}

	@Override
	public final void execute() {
		Game.storedCount += 5;
		// The count is stored as one signed byte, so values above 127 load back negative.
		RecordStoreUtil.saveByte(Game.countStoreName, Game.storedCount);
		Game.closeDialog();
	}
}
