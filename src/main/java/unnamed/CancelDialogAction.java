/*
 * Cancel branch of PurchaseKhAction's confirmation; it only closes the open dialog.
 */
package unnamed;

import main.Game;

final class CancelDialogAction implements Action
{
  CancelDialogAction(PurchaseKhAction action) {}
  
  public final void execute()
  {
    Game.closeDialog();
  }
}
