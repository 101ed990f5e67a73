package unnamed;

import main.PikachuMidlet;

/**
 * Displays the hint dialog.
 */
final class HintDialog implements Action {
	HintDialog(ModeSelectAction action) {
	}

	@Override
	public final void execute() {
		GameConfig.getInstance();
		String title = GameConfig.formatTitle("HINT");

		GameConfig.getInstance();
		String content = GameConfig.getLine(3);

		// The first answer runs the game screen's hint search; the second only closes.
		PikachuMidlet.showConfirm(title, content, new HintOkAction(this), new HintCloseAction(this));
	}
}
