package unnamed;

import main.Game;

final class OpenGameAction implements Action
{
  OpenGameAction(PurchaseMmAction paramPurchaseMmAction) {}
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
