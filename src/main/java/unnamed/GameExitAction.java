package unnamed;

import main.Game;

/**
 * Closes the dialog and returns to the main menu.
 */
final class GameExitAction implements Action {
	/**
	 * The dialog argument is not stored; only static game and menu state is used.
	 */
	GameExitAction(StartGameDialog dialog) {
	}

	@Override
	public final void execute() {
		Game.closeDialog();
		MainMenuScene.getInstance().enter();
	}
}
