package unnamed;

/**
 * Sets the game screen's timer flag, clears the time left and closes the dialog.
 */
final class ResetGameAction implements Action {

	/**
	 * The dialog argument is unused; only GameScreen statics change, and then the dialog closes.
	 */
	ResetGameAction(ResetConfirmDialog dialog) {
	}

	@Override
	public final void execute() {
		unnamed.GameScreen.timerRunning = true;
		unnamed.GameScreen.timeLeft = 0;
		main.Game.closeDialog();
	}

}
