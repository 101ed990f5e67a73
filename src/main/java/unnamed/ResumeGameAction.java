package unnamed;

import main.Game;

/**
 * Closes the dialog, then calls shuffleTiles on the GameScreen singleton.
 */
final class ResumeGameAction implements Action
{
  ResumeGameAction(RandomDialog dialog) {}
  
  public final void execute()
  {
    Game.closeDialog();
    GameScreen.getInstance().shuffleTiles();
  }
}
