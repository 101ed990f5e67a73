/*
 * Closes the open dialog and re-enters the main menu, which reloads its stored score.
 */
package unnamed;

import main.Game;

final class OpenStoreAction implements Action
{
  OpenStoreAction(GameScreen gameScreen) {}
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
