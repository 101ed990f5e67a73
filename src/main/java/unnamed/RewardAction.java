package unnamed;

import main.Game;

final class RewardAction implements Action
{
  RewardAction(PurchaseMmAction paramPurchaseMmAction) {}
  
  public final void run()
  {
    GameScreen.running = true;
    Game.coins += 5;
    Game.closeDialog();
    RecordStoreUtil.saveByte(Game.coinsKey, Game.coins);
  }
}
