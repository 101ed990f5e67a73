package unnamed;

import main.Game;

final class CancelTimeAction implements Action
{
  CancelTimeAction(PurchaseTimeAction paramPurchaseTimeAction) {}
  
  public final void run()
  {
    Game.closeDialog();
  }
}
