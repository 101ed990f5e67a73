package unnamed;

import main.PikachuMidlet;

/**
 * Displays a confirmation dialog for random mode.
 */
final class RandomDialog implements Action {
	RandomDialog(ModeSelectAction action) {
	}

	@Override
	public final void execute() {
		GameConfig.getInstance();
		String title = GameConfig.formatTitle("DL");

		GameConfig.getInstance();
		String content = GameConfig.getLine(2);

		// The first answer runs ResumeGameAction and the second CloseDialogAction2. Both are
		// created on every execute.
		PikachuMidlet.showConfirm(title, content, new ResumeGameAction(this), new CloseDialogAction2(this));
	}
}
