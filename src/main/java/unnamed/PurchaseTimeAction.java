package unnamed;

import main.PikachuMidlet;

final class PurchaseTimeAction implements Action
{
  PurchaseTimeAction(ModeSelectAction paramModeSelectAction) {}
  
  public final void execute()
  {
    GameConfig.getInstance();
    String localObject = GameConfig.formatTitle("TIME");
    GameConfig.getInstance();
    PikachuMidlet.showConfirm(localObject, GameConfig.getLine(1), new ResetTimeAction(this), new CancelTimeAction(this));
  }
}
