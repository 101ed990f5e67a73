/*
 * Confirm branch of the exit question in MenuSelectAction. It closes the dialog first, then
 * MainMenuScene.exitGame saves a higher score and ends the MIDlet.
 */
package unnamed;

import main.Game;

final class ConfirmExitAction implements Action
{
  private MenuSelectAction selectAction;
  
  ConfirmExitAction(MenuSelectAction selectAction)
  {
    this.selectAction = selectAction;
  }
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.exitGame();
  }
}
