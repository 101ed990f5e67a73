/*
 * Hides the shop, resumes play and puts the shop's scroll offset back to 0.
 */
package unnamed;

final class StartRemindModeAction implements Action {
	StartRemindModeAction(ItemShopScene scene) {
	}

	@Override
	public final void execute() {
		GameScreen.playing = true;
		ItemShopScene.visible = false;
		ItemShopScene.scrollOffset = 0;
	}
}
