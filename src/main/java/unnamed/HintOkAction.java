package unnamed;

import main.Game;

/**
 * Runs the game screen's hint search and closes the dialog.
 */
final class HintOkAction implements Action {
	/**
	 * The dialog argument is unused; the GameScreen singleton is used directly.
	 */
	HintOkAction(HintDialog dialog) {
	}

	@Override
	public final void execute() {
		GameScreen.getInstance().findHint();
		Game.closeDialog();
	}
}
