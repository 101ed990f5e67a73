package unnamed;

import main.PikachuMidlet;

/**
 * Shows the "GD" dialog; both answers close it and return to the main menu.
 */
final class StartGameDialog implements Action {
	StartGameDialog(GameScreen gameScreen) {
	}

	@Override
	public final void execute() {
		GameConfig.getInstance();
		String title = GameConfig.formatTitle("GD");

		GameConfig.getInstance();
		String content = GameConfig.getLine(6);

		// Both answers close the dialog and enter the main menu, so the choice has the same
		// effect.
		PikachuMidlet.showConfirm(title, content, new GameExitAction(this), new ReturnToGameAction(this));
	}
}
