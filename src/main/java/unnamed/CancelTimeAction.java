package unnamed;

import main.Game;

final class CancelTimeAction implements Action
{
  CancelTimeAction(PurchaseTimeAction paramPurchaseTimeAction) {}
  
  public final void execute()
  {
    Game.closeDialog();
  }
}
