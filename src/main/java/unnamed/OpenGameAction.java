package unnamed;

import main.Game;

final class OpenGameAction implements Action
{
  OpenGameAction(PurchaseMmAction paramPurchaseMmAction) {}
  
  public final void run()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
