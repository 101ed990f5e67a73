/*
 * Maps the shop's selectedItem 1 to 4 to a prompt whose confirm action is HintDialog,
 * RandomDialog, BuyMmAction or PurchaseTimeAction. Each case first hides the shop and sets
 * GameScreen.playing. Any other value does nothing.
 */
package unnamed;

import main.Game;

/**
 * Shows a confirmation for the selected shop item.
 */
final class ModeSelectAction implements Action {
	ModeSelectAction(ItemShopScene scene) {
	}

	@Override
	public final void execute() {
		if (ItemShopScene.selectedItem == 1) {
			ItemShopScene.visible = false;
			GameScreen.playing = true;
			Game.showConfirm(Game.getText("YouWantRemind"), new HintDialog(this));
		}

		if (ItemShopScene.selectedItem == 2) {
			ItemShopScene.visible = false;
			GameScreen.playing = true;
			Game.showConfirm(Game.getText("YouWantRandom"), new RandomDialog(this));
		}

		if (ItemShopScene.selectedItem == 3) {
			ItemShopScene.visible = false;
			GameScreen.playing = true;
			Game.showConfirm(Game.getText("YouWantLife"), new BuyMmAction(this));
		}

		if (ItemShopScene.selectedItem == 4) {
			ItemShopScene.visible = false;
			GameScreen.playing = true;
			Game.showConfirm(Game.getText("YouWantTime"), new PurchaseTimeAction(this));
		}
	}
}
