/*
 * Drives the game through the emulated phone to check each SMS purchase: activation, sending the
 * score, continuing after the time limit, lives at zero and the four shop items. Each test starts
 * with Phone.reset or Phone.play and sets the shared static Connection.paid to decide whether the
 * stub's send succeeds. It then presses keys or taps, and uses Phone.until to wait for the game's
 * own thread to close a dialog or change screen. Results are read back from Game, GameScreen, the
 * record store and the number and text the stub kept. The helpers buyInShop, timeUp and outOfLives
 * need a game already in play.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import main.Game;
import main.Phone;

public class PurchaseTest {
    @Test
    public void activationIsBoughtOnceBySms() throws Exception {
        Phone.reset();
        Phone.fire();
        assertTrue(Phone.dialogIs("YouWantKH"));
        // This answers yes while Connection.paid is false, so the stub's send throws, the game
        // falls back to the main menu, and nothing is stored under Game.startKey.
        Phone.fire();
        Phone.until(() -> Phone.dialog() == null);
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
        assertNull(RecordStoreUtil.loadBytes(Game.startKey));

        Connection.paid = true;
        Phone.fire();
        Phone.fire();
        Phone.until(() -> Game.currentScreen instanceof GameScreen);
        assertNotNull(RecordStoreUtil.loadBytes(Game.startKey));
        assertEquals("GAME KH TILES", Connection.sentText);
        assertEquals("5551", Connection.sentNumber);

        // Paying is turned off again, so a second activation would fail. The assertions show that
        // the game stays on GameScreen with no dialog after the key press and fire, so a stored
        // activation is not asked for again.
        Connection.paid = false;
        Phone.key(-7);
        Phone.fire();
        assertSame(GameScreen.getInstance(), Game.currentScreen);
        assertNull(Phone.dialog());
    }

    @Test
    public void decliningActivationEndsTheMidlet() throws Exception {
        Phone.reset();
        Phone.fire();
        // Phone.no declines the activation question opened by the first fire, and after that the
        // MIDlet must have stopped.
        Phone.no();
        assertFalse(Phone.running());
    }

    @Test
    public void theSmsTextIsTitleCodeSuffixAndTheNumberComesFromTheCodesLine() throws Exception {
        Phone.reset();
        GameConfig.getInstance();
        assertEquals("GAME MM TILES", GameConfig.formatTitle("MM"));
        assertEquals("5551", GameConfig.getLine(0));
        assertEquals("5552", GameConfig.getLine(1));
        assertEquals("5553", GameConfig.getLine(4));
    }

    @Test
    public void aConfigurationWhoseHashDoesNotMatchEndsTheMidlet() throws Exception {
        Phone.reset();
        // This child loader defines its own copy of GameConfig from the same class file, so that
        // class is initialized afresh, and it answers the resource "cfg" with a configuration
        // built in memory.
        ClassLoader badCfg = new ClassLoader(GameConfig.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Every other class, Phone and Game among them, comes from the parent, so the
                // fresh GameConfig shares the static state that Phone.running reads.
                if (!name.equals(GameConfig.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                // findLoadedClass keeps a repeated request from defining the class a second time,
                // which defineClass would reject with a LinkageError.
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    try {
                        // The bytes are read through a file-system path, so GameConfig.class must
                        // be a plain file on the class path. Any failure here surfaces as
                        // ClassNotFoundException.
                        byte[] code = Files.readAllBytes(Paths.get(getParent().getResource("unnamed/GameConfig.class").toURI()));
                        loaded = defineClass(name, code, 0, code.length);
                    } catch (Exception e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
                return loaded;
            }

            // Only the exact name "cfg" gets the three in-memory lines; every other name goes to
            // the parent.
            public InputStream getResourceAsStream(String name) {
                return name.equals("cfg") ? new ByteArrayInputStream("GAME\n555x\n12345678".getBytes())
                        : super.getResourceAsStream(name);
            }
        };
        // loadClass alone does not initialize the class, but calling the public no-argument
        // constructor does. The mismatch found then must have stopped the MIDlet.
        badCfg.loadClass(GameConfig.class.getName()).getConstructor().newInstance();
        assertFalse(Phone.running());
    }

    @Test
    public void sendingTheScoreReturnsToTheMenuEitherWay() throws Exception {
        Phone.play();
        Phone.endTheNinthLevel();
        Phone.fire();
        // Unpaid, the send fails and no text is recorded, yet the game still returns to the menu.
        Phone.until(() -> Game.currentScreen instanceof MainMenuScene);
        assertNull(Connection.sentText);

        Phone.play();
        // Paid, the score goes out as formatTitle("GD") to the line-0 number, and the menu shows
        // all the same.
        Connection.paid = true;
        Phone.endTheNinthLevel();
        Phone.fire();
        Phone.until(() -> Game.currentScreen instanceof MainMenuScene);
        assertEquals("GAME GD TILES", Connection.sentText);
        assertEquals("5551", Connection.sentNumber);
    }

    @Test
    public void continuingAfterTheTimeLimitRestartsTheTimerOnlyWhenPaid() throws Exception {
        Phone.play();
        calmBoard();
        timeUp();
        // Answering yes to continue while unpaid closes the dialog but leaves the timer stopped.
        Phone.fire();
        Phone.until(() -> Phone.dialog() == null);
        assertFalse(GameScreen.timerRunning);

        Connection.paid = true;
        // The refused continue left the timer stopped, so it is started again by hand to let
        // timeUp reach the limit a second time.
        GameScreen.timerRunning = true;
        timeUp();
        Phone.fire();
        Phone.until(() -> Phone.dialog() == null);
        assertTrue(GameScreen.timerRunning);
        assertTrue(GameScreen.elapsedSeconds <= 1);
        assertTrue(GameScreen.playing);
        assertEquals("5552", Connection.sentNumber);
    }

    @Test
    public void livesBoughtAtNoneResumePlayOrElseTheMenuShows() throws Exception {
        Phone.play();
        Connection.paid = true;
        // outOfLives leaves the lives dialog open. calmBoard then supplies a board with a move, so
        // play can go on after the purchase without the no-moves check acting.
        outOfLives();
        calmBoard();
        Phone.fire();
        Phone.until(() -> Phone.dialog() == null);
        // The purchase gives five lives and also stores the count under Game.livesRecord.
        assertEquals(5, Game.lives);
        assertEquals(5, RecordStoreUtil.loadByte(Game.livesRecord));
        assertTrue(GameScreen.playing);
        assertSame(GameScreen.getInstance(), Game.currentScreen);
        assertEquals("GAME MM TILES", Connection.sentText);

        Connection.paid = false;
        // Unpaid, the lives dialog ends in the main menu with lives left at zero.
        outOfLives();
        Phone.fire();
        Phone.until(() -> Game.currentScreen instanceof MainMenuScene);
        assertEquals(0, Game.lives);
    }

    @Test
    public void aBoughtHintShowsTheConnectablePair() throws Exception {
        Phone.play();
        // Tiles 0 at (3,3) and 36 at (5,6) are joined through the emptied cells (3,4) to (3,6) and
        // (4,6): along row 3, then down column 6, with one turn. Every other cell is set by
        // Phone.fill(1).
        synchronized (Game.canvas) {
            Phone.fill(1);
            Phone.board()[3][3].tileId = 0;
            Phone.board()[5][6].tileId = 36;
            for (int c = 4; c <= 6; c++) {
                Phone.board()[3][c].tileId = -1;
            }
            Phone.board()[4][6].tileId = -1;
        }
        // Shop item 1 is the hint, and unpaid no hint appears.
        buyInShop(1);
        assertFalse(GameScreen.hintVisible);

        Connection.paid = true;
        buyInShop(1);
        assertTrue(GameScreen.hintVisible);
        // The four hint coordinates are read by reflection and joined: row 3, column 3, row 5 and
        // column 6 give "3356".
        String hint = "";
        String[] names = { "hintRow1", "hintCol1", "hintRow2", "hintCol2" };
        for (int i = 0; i < 4; i++) {
            hint += Phone.get(GameScreen.class, names[i]);
        }
        assertEquals("3356", hint);
        assertEquals("GAME HINT TILES", Connection.sentText);
    }

    @Test
    public void aBoughtShuffleRearrangesTheBoard() throws Exception {
        Phone.play();
        calmBoard();
        int[] before = Phone.ids();
        // Item 2 is the shuffle, and unpaid the tile ids keep their order.
        buyInShop(2);
        assertTrue(Arrays.equals(before, Phone.ids()));

        Connection.paid = true;
        buyInShop(2);
        int[] after = Phone.ids();
        // Paid, the order changes, but sorting both arrays shows the same tiles remain.
        assertFalse(Arrays.equals(before, after));
        Arrays.sort(before);
        Arrays.sort(after);
        assertTrue(Arrays.equals(before, after));
        assertEquals("GAME DL TILES", Connection.sentText);
    }

    @Test
    public void boughtLivesInTheShopAddFive() throws Exception {
        Phone.play();
        calmBoard();
        // Item 3 adds lives. Unpaid the count stays at 10; paid it rises by five to 15, is stored,
        // and is sent to the configuration line-4 number.
        buyInShop(3);
        assertEquals(10, Game.lives);

        Connection.paid = true;
        buyInShop(3);
        assertEquals(15, Game.lives);
        assertEquals(15, RecordStoreUtil.loadByte(Game.livesRecord));
        assertEquals("5553", Connection.sentNumber);
    }

    @Test
    public void boughtTimeSetsTheTimerBackToNought() throws Exception {
        Phone.play();
        calmBoard();
        GameScreen.elapsedSeconds = 100;
        // Item 4 is time. Unpaid the clock keeps running from 100, so the count can only grow.
        // Paid, it returns to nought, with one tick allowed.
        buyInShop(4);
        assertTrue(GameScreen.elapsedSeconds >= 100);

        Connection.paid = true;
        buyInShop(4);
        assertTrue(GameScreen.elapsedSeconds <= 1);
        assertEquals("GAME TIME TILES", Connection.sentText);
    }

    /** Opens the shop, taps the item's plus button and answers yes, then waits for the SMS. */
    private static void buyInShop(int item) throws Exception {
        // Shop rows are 25 pixels apart, so item 1 is tapped at y 219 and item 4 at y 294, always
        // at x 127.
        Phone.key(-6);
        Phone.tap(127, 209 + (item - 1) * 25 + 10);
        // The purchase question must be open right after the tap. Fire answers yes, and the game
        // must be back in play whether or not the send succeeded.
        assertTrue(Phone.dialog() != null);
        Phone.fire();
        Phone.until(() -> Phone.dialog() == null);
        assertTrue(GameScreen.playing);
    }

    /** A board with one connectable pair, which the no-moves check leaves alone. */
    private static void calmBoard() {
        // Every cell gets tile 1 except the adjacent pair 2 and 38 in row 0. The canvas lock is
        // held so that the writes land together for any code that locks the same object.
        synchronized (Game.canvas) {
            Phone.fill(1);
            Phone.board()[0][0].tileId = 2;
            Phone.board()[0][1].tileId = 38;
        }
    }

    private static void timeUp() {
        // The clock is set to 179 seconds, and the game's own thread is left to reach the limit
        // and open the continue dialog.
        GameScreen.elapsedSeconds = 179;
        Phone.until(() -> Phone.dialogIs("YouWantContinue"));
    }

    private static void outOfLives() {
        synchronized (Game.canvas) {
            // With one life left, a shuffle opens the lives dialog at once, without waiting on
            // another thread, as the assertion right after shows.
            Game.lives = 1;
            GameScreen.getInstance().shuffleTiles();
        }
        assertTrue(Phone.dialogIs("YouWantLife"));
    }
}
