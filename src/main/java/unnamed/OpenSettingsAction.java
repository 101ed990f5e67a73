package unnamed;

import main.Game;

final class OpenSettingsAction implements Action
{
  OpenSettingsAction(GameScreen paramGameScene) {}
  
  public final void run()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
