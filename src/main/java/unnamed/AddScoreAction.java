package unnamed;

import main.Game;

/**
 * Adds five lives, saves them and closes the dialog.
 */
final class AddScoreAction implements Action {
	AddScoreAction(BuyMmAction action) {
	}

	@Override
	public final void execute() {
		Game.lives += 5;
		// The count is stored as one signed byte, so values above 127 load back negative.
		RecordStoreUtil.saveByte(Game.livesRecord, Game.lives);
		Game.closeDialog();
	}
}
