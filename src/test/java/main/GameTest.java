/*
 * Drives the live Game started by Phone, checking key mapping, tap hit-testing, both outcomes of
 * the SMS send and dialog reuse. Holding the game's monitor stops the loop from running a frame,
 * so input flags a test sets stay put until it lets go.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import unnamed.Action;
import unnamed.MenuItem;

public class GameTest {
    private Game game;

    @Before
    public void start() throws Exception {
        // Brings the MIDlet to the main menu with cleared records, then takes the Game it created.
        Phone.reset();
        game = (Game) Game.canvas;
    }

    @Test
    public void keysArriveUnderTheirKeypadDigits() {
        int[][] pressed = {
                { Canvas.KEY_NUM3, 3 }, { Canvas.KEY_NUM9, 9 },
                { game.getKeyCode(Canvas.UP), 2 }, { game.getKeyCode(Canvas.LEFT), 4 },
                { game.getKeyCode(Canvas.FIRE), 5 }, { game.getKeyCode(Canvas.RIGHT), 6 },
                { game.getKeyCode(Canvas.DOWN), 8 }, { -6, 12 }, { -7, 13 } };
        // Locked so no frame can consume or clear a key before it is checked.
        synchronized (game) {
            for (int i = 0; i < pressed.length; i++) {
                // Cleared before each press, so exactly one slot should be true.
                Game.resetInput();
                game.keyPressed(pressed[i][0]);
                for (int k = 0; k < Game.keys.length; k++) {
                    assertEquals("key " + pressed[i][0] + " as " + k, k == pressed[i][1], Game.keys[k]);
                }
            }
            Game.resetInput();
        }
    }

    @Test
    public void aTapIsInsideItsBoxOnlyWhilePending() {
        synchronized (game) {
            game.pointerPressed(50, 60);
            assertTrue(Game.isPointerIn(50, 60, 10, 10));
            // x 40 with width 10 ends at 49, so 50 is outside; y 60 with height 10 likewise
            // excludes 70.
            assertFalse(Game.isPointerIn(40, 60, 10, 10));
            assertFalse(Game.isPointerIn(50, 70, 10, 10));
            Game.resetInput();
            // Once the press is cleared, no box contains it.
            assertFalse(Game.isPointerIn(50, 60, 10, 10));
        }
    }

    @Test
    public void anSmsRunsOnFailedWhenRefusedAndOnSentWhenPaid() {
        String[] outcome = new String[1];
        Action sent = () -> outcome[0] = "sent";
        Action failed = () -> outcome[0] = "failed";

        // With paid false, the send ends in onFailed and nothing is recorded as sent.
        PikachuMidlet.showConfirm("GAME HINT TILES", "5551", sent, failed);
        // The callback runs on the SMS thread, so the test polls for it.
        Phone.until(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
        assertNull(Connection.sentText);

        outcome[0] = null;
        // Once paid, the same call reaches onSent, and Connection records the text and the number.
        Connection.paid = true;
        PikachuMidlet.showConfirm("GAME HINT TILES", "5551", sent, failed);
        Phone.until(() -> outcome[0] != null);
        assertEquals("sent", outcome[0]);
        assertEquals("GAME HINT TILES", Connection.sentText);
        assertEquals("5551", Connection.sentNumber);
    }

    @Test
    public void aDialogShownAgainWithTheSameOptionsKeepsThem() {
        String[] chosen = new String[1];
        Vector options = new Vector();
        options.addElement(new MenuItem("yes", () -> chosen[0] = "yes"));
        synchronized (game) {
            Game.showDialog("first", options);
            Game.showDialog("second", options);
        }
        // Showing the same Vector twice leaves it with one option, so show does not append to it.
        assertEquals(1, options.size());
        // FIRE runs the only option.
        Phone.fire();
        assertEquals("yes", chosen[0]);
    }
}
