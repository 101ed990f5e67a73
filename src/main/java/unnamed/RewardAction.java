package unnamed;

import main.Game;

/**
 * Adds five lives (3 becomes 8), turns play back on, and stores the new count as one byte under
 * Game.livesRecord.
 */
final class RewardAction implements Action
{
  RewardAction(PurchaseMmAction action) {}
  
  public final void execute()
  {
    GameScreen.playing = true;
    Game.lives += 5;
    Game.closeDialog();
    RecordStoreUtil.saveByte(Game.livesRecord, Game.lives);
  }
}
