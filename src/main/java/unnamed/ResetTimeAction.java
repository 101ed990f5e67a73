package unnamed;

import main.Game;

final class ResetTimeAction implements Action
{
  ResetTimeAction(PurchaseTimeAction paramPurchaseTimeAction) {}
  
  public final void run()
  {
    GameScreen.timeLeft = 0;
    Game.closeDialog();
  }
}
