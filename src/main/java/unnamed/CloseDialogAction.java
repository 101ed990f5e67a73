/*
 * The ResetConfirmDialog argument is ignored; execute only calls Game.closeDialog.
 */
package unnamed;

import main.Game;

/**
 * Closes a dialog.
 */
final class CloseDialogAction implements Action {
	CloseDialogAction(ResetConfirmDialog dialog) {
	}

	@Override
	public final void execute() {
		Game.closeDialog();
	}
}
