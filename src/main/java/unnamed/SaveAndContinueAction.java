package unnamed;

import main.Game;

final class SaveAndContinueAction implements Action
{
  private PurchaseKhAction menuScene;
  
  SaveAndContinueAction(PurchaseKhAction paramPurchaseKhAction)
  {
    this.menuScene = paramPurchaseKhAction;
  }
  
  public final void run()
  {
    Game.closeDialog();
    
    MainMenuScene.saveGame();
    GameScreen.getInstance().enter();
  }
}
