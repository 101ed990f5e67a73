/*
 * Cancel branch of PurchaseTimeAction's confirmation; it only closes the open dialog.
 */
package unnamed;

import main.Game;

final class CancelTimeAction implements Action
{
  CancelTimeAction(PurchaseTimeAction action) {}
  
  public final void execute()
  {
    Game.closeDialog();
  }
}
