/*
 * Dispatches on MainMenuScene.selectedIndex: 1 starts through onStartPressed, 2 opens help, and 3
 * asks for exit with ConfirmExitAction as the yes branch. Any other index does nothing.
 */
package unnamed;

import main.Game;

final class MenuSelectAction implements Action
{
  private MainMenuScene menuScene;
  
  MenuSelectAction(MainMenuScene menuScene)
  {
    this.menuScene = menuScene;
  }
  
  public final void execute()
  {
    if (MainMenuScene.selectedIndex == 1) {
      this.menuScene.onStartPressed();
    }
    if (MainMenuScene.selectedIndex == 2) {
      MainMenuScene.openHelp();
    }
    if (MainMenuScene.selectedIndex == 3) {
      Game.showConfirm(Game.getText("doYouWantExit"), new ConfirmExitAction(this));
    }
  }
}
