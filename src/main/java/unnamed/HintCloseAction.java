/*
 * Second answer of the hint confirmation built by HintDialog; the dialog argument is not kept.
 */
package unnamed;

import main.Game;

/**
 * Closes the hint dialog.
 */
final class HintCloseAction implements Action {
	HintCloseAction(HintDialog dialog) {
	}

	@Override
	public final void execute() {
		Game.closeDialog();
	}
}
