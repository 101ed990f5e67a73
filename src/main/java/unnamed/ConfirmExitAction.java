package unnamed;

import main.Game;

final class ConfirmExitAction implements Action
{
  private MenuSelectAction menuScene;
  
  ConfirmExitAction(MenuSelectAction paramMenuSelectAction)
  {
    this.menuScene = paramMenuSelectAction;
  }
  
  public final void execute()
  {
    Game.closeDialog();
    MainMenuScene.exitGame();
  }
}
