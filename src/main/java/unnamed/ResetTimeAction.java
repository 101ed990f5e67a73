package unnamed;

import main.Game;

final class ResetTimeAction implements Action
{
  ResetTimeAction(PurchaseTimeAction paramPurchaseTimeAction) {}
  
  public final void execute()
  {
    GameScreen.elapsedSeconds = 0;
    Game.closeDialog();
  }
}
