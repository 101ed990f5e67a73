/*
 * Closes the open dialog and re-enters the main menu, which reloads its stored score.
 */
package unnamed;

import main.Game;

final class OpenSettingsAction implements Action
{
  OpenSettingsAction(GameScreen gameScreen) {}
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
