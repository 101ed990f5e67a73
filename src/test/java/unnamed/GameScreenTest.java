/*
 * Plays GameScreen through Phone from a fresh, paid-for game each time, checking pairing, scoring,
 * levels, the timer, shuffles and lives, and the shop. Board edits happen under the canvas
 * monitor, so the loop never sees a half-made board. In every test a matching pair is two ids 36
 * apart, such as 0 and 36, while equal ids such as 1 and 1 never match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import main.Game;
import main.Phone;

public class GameScreenTest {
    private PokemonSprite[][] tiles;

    @Before
    public void play() throws Exception {
        Phone.play();
        tiles = Phone.board();
    }

    @Test
    public void aMatchingPairPickedByTapAndKeysVanishesAndScores() throws Exception {
        assertEquals(9, tiles.length);
        assertEquals(8, tiles[0].length);
        // 72 cells, each holding a different id from 0 to 71.
        assertEquals(72, Arrays.stream(Phone.ids()).distinct().filter(id -> id >= 0 && id < 72).count());
        // Taps hit tiles by their position, so the test waits until every tile has finished
        // sliding in.
        Phone.until(() -> Arrays.stream(tiles).flatMap(Arrays::stream).allMatch(t -> t.currentY == t.targetY));
        synchronized (Game.canvas) {
            // The swaps put the pair 0 and 36 side by side in row 0.
            moveTo(0, 0, 0);
            moveTo(36, 0, 1);
        }
        Phone.tapCell(0, 0);
        // The tap selected cell (0,0); RIGHT moves the cursor to column 1, and FIRE picks it as
        // the second tile.
        Phone.action(Canvas.RIGHT);
        assertEquals(1, Phone.get(GameScreen.class, "curCol"));
        Phone.fire();
        assertEquals(-1, tiles[0][0].tileId);
        assertEquals(-1, tiles[0][1].tileId);
        assertEquals(1, Coins.value);
        assertEquals(10, GameScreen.score);
    }

    @Test
    public void aClearedBoardLoadsTheNextLevelAndTheNinthEndsTheGame() throws Exception {
        synchronized (Game.canvas) {
            // An empty board but for 5 and 41 side by side, so one pair clears the level.
            Phone.fill(-1);
            tiles[4][3].tileId = 5;
            tiles[4][4].tileId = 41;
            GameScreen.elapsedSeconds = 100;
            // no no-moves check (and shuffle for a life) on the next level's first frame
            Phone.set(GameScreen.class, "checkCounter", 0);
        }
        Phone.tapCell(4, 3);
        Phone.tapCell(4, 4);
        Phone.until(() -> level() == 2);
        // Clearing a level adds a life, 10 to 11, and saves it.
        assertEquals(11, Game.lives);
        assertEquals(11, RecordStoreUtil.loadByte(Game.livesRecord));
        // Points per pair go from 10 on level 1 to 20 on level 2.
        assertEquals(20, Phone.get(GameScreen.class, "pointsPerPair"));
        assertTrue(GameScreen.elapsedSeconds <= 1);
        assertEquals(72, Arrays.stream(Phone.ids()).filter(id -> id >= 0).count());

        Phone.endTheNinthLevel();
        assertFalse(GameScreen.playing);
        // 30 is the 10 of the first pair plus what the ninth level's pair scored.
        assertEquals(30, Phone.loadInt(Game.scoreRecord));
        Phone.no();
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
    }

    @Test
    public void theTimerCountsSecondsAndAtTheLimitAsksToContinue() throws Exception {
        // Two seconds before the 180-second limit.
        GameScreen.elapsedSeconds = 178;
        GameScreen.score = 50;
        Phone.until(() -> GameScreen.elapsedSeconds == 179);
        Phone.until(() -> Phone.dialogIs("YouWantContinue"));
        // The limit stops the timer at 180 and asks; declining goes to the menu and saves score
        // 50.
        assertFalse(GameScreen.timerRunning);
        assertEquals(180, GameScreen.elapsedSeconds);
        Phone.no();
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
        assertEquals(50, Phone.loadInt(Game.scoreRecord));
    }

    @Test
    public void aBoardWithNoMovesIsShuffledForALifeAndAtNoneLivesAreOffered() throws Exception {
        synchronized (Game.canvas) {
            blockedPair();
            // With 2 lives, the blocked board is shuffled for one, leaving 1.
            Game.lives = 2;
        }
        Phone.until(() -> Game.lives == 1);
        assertEquals(1, RecordStoreUtil.loadByte(Game.livesRecord));
        synchronized (Game.canvas) {
            // Blocked again at 1 life: the shuffle takes the last one and offers lives instead of
            // play.
            blockedPair();
        }
        Phone.until(() -> Phone.dialogIs("YouWantLife"));
        assertEquals(0, Game.lives);
        assertFalse(GameScreen.playing);
        Phone.no();
        assertSame(MainMenuScene.getInstance(), Game.currentScreen);
    }

    @Test
    public void theShopPausesPlayAndAsksForItsItems() throws Exception {
        Phone.key(-6);
        assertTrue(ItemShopScene.visible);
        assertFalse(GameScreen.playing);
        // Waits for the panel's offset to reach 140 before choosing.
        Phone.until(() -> ItemShopScene.scrollOffset == 140);
        Phone.action(Canvas.DOWN);
        Phone.fire();
        assertTrue(Phone.dialogIs("YouWantRandom"));
        // Choosing an item hides the panel and asks; declining closes the dialog and resumes play.
        assertFalse(ItemShopScene.visible);
        Phone.no();
        assertNull(Phone.dialog());
        assertTrue(GameScreen.playing);

        // Taps at these coordinates open the shop again and pick the lives item.
        Phone.tap(20, 305);
        assertTrue(ItemShopScene.visible);
        Phone.tap(127, 269);
        assertTrue(Phone.dialogIs("YouWantLife"));
        Phone.no();

        Phone.key(-6);
        Phone.key(-7);
        assertFalse(ItemShopScene.visible);
        assertTrue(GameScreen.playing);
    }

    @Test
    public void pairsJoinByOneTwoOrThreeLinesAndNoMore() throws Exception {
        synchronized (Game.canvas) {
            Phone.fill(1);
            // 0 and 36 in row 4, with 1s between and around them: no path, so -1.
            tiles[4][2].tileId = 0;
            tiles[4][5].tileId = 36;
            assertEquals(-1, canConnect(4, 2, 4, 5));
            // 37 is 1's partner, not 36's, so being adjacent does not join 36 and 37.
            tiles[4][6].tileId = 37;
            assertEquals(-1, canConnect(4, 5, 4, 6));

            tiles[4][3].tileId = -1;
            tiles[4][4].tileId = -1;
            // With the two cells between them cleared, one straight line joins them.
            assertEquals(1, canConnect(4, 2, 4, 5));

            Phone.fill(1);
            tiles[4][2].tileId = 0;
            tiles[4][5].tileId = 36;
            for (int c = 2; c <= 5; c++) {
                tiles[3][c].tileId = -1;
            }
            // Row 3 cleared above both: up, across and down makes three lines.
            assertEquals(3, canConnect(4, 2, 4, 5));

            Phone.fill(1);
            tiles[2][2].tileId = 0;
            tiles[5][5].tileId = 36;
            tiles[2][3].tileId = tiles[2][4].tileId = tiles[2][5].tileId = -1;
            tiles[3][5].tileId = tiles[4][5].tileId = -1;
            // Row 2 cleared right of (2,2) and column 5 cleared above (5,5) give one turn at
            // (2,5), two lines.
            assertEquals(2, canConnect(2, 2, 5, 5));

            Phone.fill(1);
            tiles[0][2].tileId = 0;
            tiles[0][5].tileId = 36;
            // On the top row, with every other cell filled, the only route runs above the board,
            // and pathRow1 records it as -1.
            assertEquals(3, canConnect(0, 2, 0, 5));
            assertEquals(-1, Phone.get(GameScreen.class, "pathRow1"));
        }
    }

    @Test
    public void fromLevelTwoTheTilesSlideIntoTheFreedCells() throws Exception {
        synchronized (Game.canvas) {
            Phone.fill(1);
            for (int r = 0; r < 9; r++) {
                tiles[r][3].tileId = 10 + r;
            }
            tiles[4][3].tileId = 0;
            tiles[4][4].tileId = 36;
            Phone.set(GameScreen.class, "level", 2);
            // On level 2 a cleared cell is filled from below. In column 3, rows 5 to 8 move up one
            // and row 8 empties; column 4 takes the 1 beneath it.
            Phone.call(GameScreen.getInstance(), "connectTiles", 4, 3, 4, 4);
            int[] column = new int[9];
            for (int r = 0; r < 9; r++) {
                column[r] = tiles[r][3].tileId;
            }
            assertEquals("[10, 11, 12, 13, 15, 16, 17, 18, -1]", Arrays.toString(column));
            assertEquals(1, tiles[4][4].tileId);
            assertEquals(-1, tiles[8][4].tileId);
        }
    }

    @Test
    public void theNoMovesCheckShufflesOnlyWhenNoPairConnects() throws Exception {
        synchronized (Game.canvas) {
            blockedPair();
            tiles[0][0].tileId = 2;
            tiles[0][1].tileId = 38;
            // A connectable 2 and 38 means moves remain, so there is no shuffle and no life lost.
            Phone.call(GameScreen.getInstance(), "checkMovesLeft");
            assertEquals(10, Game.lives);
            assertEquals(2, tiles[0][0].tileId);

            tiles[0][0].tileId = 1;
            tiles[0][1].tileId = 1;
            int[] before = Phone.ids();
            // Two equal 1s do not match, so the board has no moves: a life is spent and the ids
            // are reordered, with the sorted ids unchanged.
            Phone.call(GameScreen.getInstance(), "checkMovesLeft");
            assertEquals(9, Game.lives);
            int[] after = Phone.ids();
            assertFalse(Arrays.equals(before, after));
            Arrays.sort(before);
            Arrays.sort(after);
            assertTrue(Arrays.equals(before, after));
        }
    }

    @Test
    public void atNoLivesAShuffleStopsPlayAndOffersLives() throws Exception {
        synchronized (Game.canvas) {
            Game.lives = 1;
            GameScreen.getInstance().shuffleTiles();
            assertEquals(0, Game.lives);
            assertFalse(GameScreen.playing);
            assertTrue(Phone.dialogIs("YouWantLife"));

            Game.closeDialog();
            // At 0 lives, a second shuffle leaves lives at 0 rather than below, and the record
            // keeps 0.
            GameScreen.getInstance().shuffleTiles();
            assertEquals(0, Game.lives);
            assertEquals(0, RecordStoreUtil.loadByte(Game.livesRecord));
        }
    }

    /** 0 and 36 on a full board, with no way between them. */
    private void blockedPair() throws Exception {
        Phone.fill(1);
        tiles[4][2].tileId = 0;
        tiles[4][5].tileId = 36;
    }

    private void moveTo(int id, int row, int col) {
        for (PokemonSprite[] line : tiles) {
            for (PokemonSprite tile : line) {
                // Swaps the first tile holding id into the given cell; nothing changes if no tile
                // holds it.
                if (tile.tileId == id) {
                    tile.tileId = tiles[row][col].tileId;
                    tiles[row][col].tileId = id;
                    return;
                }
            }
        }
    }

    private static int level() {
        return (Integer) Phone.get(GameScreen.class, "level");
    }

    private static int canConnect(int row1, int col1, int row2, int col2) throws Exception {
        // Static and private, reached by reflection; returns the number of lines in the path, or
        // -1.
        return (Integer) Phone.call(GameScreen.class, "canConnect", row1, col1, row2, col2);
    }
}
