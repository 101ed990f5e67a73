/*
 * Opens a confirmation titled by GameConfig.formatTitle("MM") with getLine(4) as its text.
 * Confirming runs AddScoreAction and cancelling runs CloseAction.
 */
package unnamed;

import main.PikachuMidlet;

final class BuyMmAction implements Action
{
  BuyMmAction(ModeSelectAction paramModeSelectAction) {}
  
  public final void execute()
  {
    GameConfig.getInstance();
    String localObject = GameConfig.formatTitle("MM");
    GameConfig.getInstance();
    PikachuMidlet.showConfirm(localObject, GameConfig.getLine(4), new AddScoreAction(this), new CloseAction(this));
  }
}
