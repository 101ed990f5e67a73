package unnamed;

import main.Game;

/**
 * Sets GameScreen.elapsedSeconds to 0, then closes the dialog; nothing is written to storage.
 */
final class ResetTimeAction implements Action
{
  ResetTimeAction(PurchaseTimeAction action) {}
  
  public final void execute()
  {
    GameScreen.elapsedSeconds = 0;
    Game.closeDialog();
  }
}
