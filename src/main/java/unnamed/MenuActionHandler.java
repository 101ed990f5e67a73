/*
 * Runs the static HelpScreen.showMain; the screen passed to the constructor is stored, but the
 * call goes through the class.
 */
package unnamed;

final class MenuActionHandler implements Action
{
  private HelpScreen helpScreen;
  
  MenuActionHandler(HelpScreen helpScreen)
  {
    this.helpScreen = helpScreen;
  }
  
  public final void execute()
  {
    HelpScreen.showMain();
  }
}
