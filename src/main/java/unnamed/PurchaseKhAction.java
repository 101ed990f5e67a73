package unnamed;

import main.PikachuMidlet;

final class PurchaseKhAction implements Action
{
  private MainMenuScene menuScene;
  
  PurchaseKhAction(MainMenuScene paramMainMenuScene)
  {
    this.menuScene = paramMainMenuScene;
  }
  
  public final void execute()
  {
    GameConfig.getInstance();
    String localObject = GameConfig.formatTitle("KH");
    GameConfig.getInstance();
    PikachuMidlet.showConfirm(localObject, GameConfig.getLine(0), new SaveAndContinueAction(this), new CancelDialogAction(this));
  }
}
