package unnamed;

import main.PikachuMidlet;

/**
 * Displays a confirmation dialog for resetting the game.
 */
final class ResetConfirmDialog implements Action {
	ResetConfirmDialog(GameScreen gameScreen) {
	}

	@Override
	public final void execute() {
		GameConfig.getInstance();
		String title = GameConfig.formatTitle("CT");

		GameConfig.getInstance();
		String content = GameConfig.getLine(5);

		// The first answer resets the timer state; the second only closes the dialog.
		PikachuMidlet.showConfirm(title, content, new ResetGameAction(this), new CloseDialogAction(this));
	}
}
