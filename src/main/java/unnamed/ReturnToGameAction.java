package unnamed;

import main.Game;

/**
 * Closes the dialog and returns to the main menu.
 */
final class ReturnToGameAction implements Action {
	ReturnToGameAction(StartGameDialog dialog) {
	}

	/**
	 * This does the same as GameExitAction: close the dialog, then enter the main menu.
	 */
	@Override
	public final void execute() {
		Game.closeDialog();
		MainMenuScene.getInstance().enter();
	}
}
