/*
 * Clearing playing and raising the shop flag makes the next frame route input to the shop panel
 * instead of the screen.
 */
package unnamed;

/**
 * The game screen's left soft key and shop icon: pauses play and opens the shop panel, whose
 * own actions close it again.
 */
final class QuitListener implements Action {
    QuitListener(GameScreen gameScreen) {
    }

    public final void execute() {
        GameScreen.playing = false;
        ItemShopScene.visible = true;
    }
}
