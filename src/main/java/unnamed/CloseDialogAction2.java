/*
 * Built from a RandomDialog; running it only closes the open dialog through Game.closeDialog.
 */
package unnamed;

import main.Game;

final class CloseDialogAction2 implements Action
{
  CloseDialogAction2(RandomDialog dialog) {}
  
  public final void execute()
  {
    Game.closeDialog();
  }
}
