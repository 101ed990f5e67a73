package unnamed;

final class MenuActionHandler implements Action
{
  private HelpScreen menu;
  
  MenuActionHandler(HelpScreen paramHelpScreen)
  {
    this.menu = paramHelpScreen;
  }
  
  public final void execute()
  {
    HelpScreen.showMain();
  }
}
