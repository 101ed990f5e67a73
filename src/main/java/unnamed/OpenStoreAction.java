package unnamed;

import main.Game;

final class OpenStoreAction implements Action
{
  OpenStoreAction(GameScreen paramGameScene) {}
  
  public final void run()
  {
    Game.closeDialog();
    MainMenuScene.getInstance().enter();
  }
}
