package unnamed;

import main.Game;

/**
 * Sets the game screen's timer flag, puts the elapsed time back to 0 and closes the dialog.
 */
final class ResetGameAction implements Action {

	/**
	 * The dialog argument is unused; only GameScreen statics change, and then the dialog closes.
	 */
	ResetGameAction(ResetConfirmDialog dialog) {
	}

	@Override
	public final void execute() {
		GameScreen.timerRunning = true;
		GameScreen.elapsedSeconds = 0;
		Game.closeDialog();
	}

}
