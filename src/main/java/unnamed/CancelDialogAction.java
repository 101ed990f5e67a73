package unnamed;

import main.Game;

final class CancelDialogAction implements Action
{
  CancelDialogAction(PurchaseKhAction paramPurchaseKhAction) {}
  
  public final void execute()
  {
    Game.closeDialog();
  }
}
