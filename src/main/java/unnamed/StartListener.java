/*
 * Keeps the GameScreen it was given and forwards every execute to its back method.
 */
package unnamed;

/**
 * The game screen's right soft key and back icon: back to the main menu.
 */
final class StartListener implements Action {
    private GameScreen gameScreen;

    StartListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void execute() {
        gameScreen.back();
    }
}
