/*
 * Confirm branch of PurchaseKhAction. It closes the dialog and writes the start record, so later
 * starts skip the dialog, then opens the game screen.
 */
package unnamed;

import main.Game;

final class SaveAndContinueAction implements Action
{
  private PurchaseKhAction menuScene;
  
  SaveAndContinueAction(PurchaseKhAction paramPurchaseKhAction)
  {
    this.menuScene = paramPurchaseKhAction;
  }
  
  public final void execute()
  {
    Game.closeDialog();
    
    MainMenuScene.saveGame();
    GameScreen.getInstance().enter();
  }
}
