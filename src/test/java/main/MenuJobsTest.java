/*
 * Drives the menu, the help screen, the exit dialog and the score records through Phone on a 240
 * by 320 screen, so tap coordinates are positions on that screen. Each test starts from
 * Phone.reset, with the menu entered, the records deleted and no dialog open.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import unnamed.GameScreen;
import unnamed.HelpScreen;
import unnamed.MainMenuScene;
import unnamed.RecordStoreUtil;
import unnamed.SplashScreen;

public class MenuJobsTest {
    @Before
    public void menu() throws Exception {
        Phone.reset();
    }

    @Test
    public void startShowsTheSplashThenTheMenu() {
        // A restart runs startApp afresh, which enters the splash before the loop starts; the menu
        // follows on its own.
        Phone.restart();
        assertSame(SplashScreen.getInstance(), Game.currentScreen);
        Phone.until(() -> Game.currentScreen instanceof MainMenuScene);
    }

    @Test
    public void theMenuMovesItsHighlightAndRunsTheButton() throws Exception {
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        Phone.action(Canvas.DOWN);
        assertEquals(3, MainMenuScene.selectedIndex);
        Phone.action(Canvas.UP);
        assertEquals(2, MainMenuScene.selectedIndex);
        Phone.fire();
        assertSame(HelpScreen.getInstance(), Game.currentScreen);

        // The right soft key leaves help for the menu.
        Phone.key(-7);
        // A tap at this point selects item 3 and opens the exit confirmation.
        Phone.tap(120, 220);
        assertEquals(3, MainMenuScene.selectedIndex);
        assertTrue(Phone.dialogIs("doYouWantExit"));
    }

    @Test
    public void helpReturnsByItsBackIconOrTheRightSoftKey() {
        Phone.tap(120, 190);
        assertSame(HelpScreen.getInstance(), Game.currentScreen);
        Phone.tap(230, 310);
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
        Phone.fire();
        assertSame(HelpScreen.getInstance(), Game.currentScreen);
        Phone.key(-7);
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
    }

    @Test
    public void exitAsksThenSavesTheBestScoreAndEnds() throws Exception {
        GameScreen.score = 70;
        Phone.tap(120, 220);
        // 10 pixels above the dialog's bottom edge, the row where the test taps the option labels.
        int labelY = (Integer) Phone.get(Phone.dialogBox(), "top") + (Integer) Phone.get(Phone.dialogBox(), "height") - 10;
        Phone.tap(Game.centerX + 60, labelY);
        Phone.tap(Game.centerX, labelY);
        assertNull(Phone.dialog());
        assertTrue(Phone.running());

        // Item 3 is still selected, so the first fire asks again and the second confirms; the exit
        // writes score 70.
        Phone.fire();
        Phone.fire();
        assertFalse(Phone.running());
        assertEquals(70, Phone.loadInt(Game.scoreRecord));
    }

    @Test
    public void backFromTheGameKeepsTheBestScore() throws Exception {
        Phone.play();
        GameScreen.score = 40;
        // Leaving the game by the right soft key carries its score of 40 to the menu.
        Phone.key(-7);
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
        assertEquals(40, MainMenuScene.score);

        Phone.fire();
        assertSame(GameScreen.getInstance(), Game.currentScreen);
        // A lower score does not replace the best: after 20, the menu and the record still read
        // 40.
        GameScreen.score = 20;
        Phone.tap(230, 310);
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
        assertEquals(40, MainMenuScene.score);
        assertEquals(40, Phone.loadInt(Game.scoreRecord));
    }

    @Test
    public void recordsAreReadBackAfterARestart() throws Exception {
        Phone.play();
        synchronized (Game.canvas) {
            GameScreen.score = 30;
            // A shuffle costs a life, so the back press saves 9 lives.
            GameScreen.getInstance().shuffleTiles();
        }
        Phone.key(-7);
        assertEquals(9, RecordStoreUtil.loadByte(Game.livesRecord));

        // Zeroed so the values asserted after the restart can only come from the records.
        Game.lives = 0;
        MainMenuScene.score = 0;
        Phone.restart();
        assertEquals(9, Game.lives);
        Phone.until(() -> Game.currentScreen instanceof MainMenuScene);
        assertEquals(30, MainMenuScene.score);
        // With paid left false, one fire reaching the game shows that what play bought outlasted
        // the restart.
        MainMenuScene.selectedIndex = 1;
        Phone.fire();
        assertSame(GameScreen.getInstance(), Game.currentScreen);
    }
}
