/*
 * Cancel branch of PurchaseMmAction: closes the dialog and re-enters the main menu, whose enter
 * reloads the stored score.
 */
package unnamed;

import main.Game;

final class OpenGameAction implements Action
{
  OpenGameAction(PurchaseMmAction action) {}
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
