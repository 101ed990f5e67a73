/*
 * The BuyMmAction passed in is not kept; execute only closes the dialog.
 */
package unnamed;

import main.Game;

/**
 * Closes a dialog.
 */
final class CloseAction implements Action {
	CloseAction(BuyMmAction action) {
	}

	@Override
	public final void execute() {
		Game.closeDialog();
	}
}
