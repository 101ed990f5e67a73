/*
 * The "no" choice of MainMenuScene's start dialog. It closes the dialog and ends the MIDlet with
 * notifyDestroyed, without saving anything.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import main.Game;
import main.PikachuMidlet;

final class ExitAppAction implements Action
{
  ExitAppAction(MainMenuScene paramMainMenuScene) {}
  
  public final void execute()
  {
    Game.closeDialog();
    ((MIDlet)PikachuMidlet.midlet).notifyDestroyed();
  }
}
