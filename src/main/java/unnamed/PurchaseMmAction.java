package unnamed;

import main.PikachuMidlet;

final class PurchaseMmAction implements Action
{
  PurchaseMmAction(GameScreen paramGameScene) {}
  
  public final void execute()
  {
    GameConfig.getInstance();
    String localObject = GameConfig.formatTitle("MM");
    GameConfig.getInstance();
    PikachuMidlet.showConfirm(localObject, GameConfig.getLine(4), new RewardAction(this), new OpenGameAction(this));
  }
}
