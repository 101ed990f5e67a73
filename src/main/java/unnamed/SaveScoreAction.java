package unnamed;

import main.Game;

/**
 * Closes the dialog, saves the score if it beats the main menu's score, then
 * returns to the main menu.
 */
final class SaveScoreAction implements Action {

	private GameScreen gameScreen;

	SaveScoreAction(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	@Override
	public final void execute() {
		// The dialog closes first. Only a strictly higher score is saved; a tie with
		// MainMenuScene.score saves nothing.
		Game.closeDialog();
		if (GameScreen.score > MainMenuScene.score) {
			GameScreen.saveScore(GameScreen.score);
		}
		MainMenuScene.getInstance().enter();
	}

}
