/*
 * Launches PikachuMidlet through MicroEmulator's headless entry point and gives tests a small set
 * of phone actions. Each action sets an input flag on Game, then polls until the loop has consumed
 * it. It ends by waiting on the canvas monitor, so the frame that consumed the flag is over.
 * Reflection helpers read and write private fields and call private methods of the game classes,
 * for state no public member exposes.
 */
package main;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

import unnamed.DialogBox;
import unnamed.GameScreen;
import unnamed.ItemShopScene;
import unnamed.MainMenuScene;
import unnamed.PokemonSprite;

/**
 * Runs the real MIDlet in MicroEmulator without a window, and plays it through Game's keys and
 * taps while Game's own loop runs.
 */
public final class Phone {
    /**
     * A 240 by 320 device, with the MIDlet loaded by the system class loader so tests see the same
     * static fields it writes, and records kept in files.
     */
    private static final String[] ARGS = { "--resizableDevice", "240", "320", "--appclassloader", "system",
            "--rms", "file", "main.PikachuMidlet" };

    /** Starts the MIDlet, as the phone does, unless it is running. */
    public static void start() {
        if (!running()) {
            restart();
        }
    }

    /** Ends the MIDlet, if there is one, and starts a new one. */
    public static void restart() {
        // Stopping the old loop first keeps two loops from driving the shared statics; the new
        // Game's constructor then takes them over.
        if (PikachuMidlet.midlet != null) {
            PikachuMidlet.midlet.destroyApp(true);
        }
        Headless.main(ARGS);
    }

    public static boolean running() {
        // True only while the bridge still holds this MIDlet, so an exit through the game makes it
        // false.
        return PikachuMidlet.midlet != null && MIDletBridge.getCurrentMIDlet() == PikachuMidlet.midlet;
    }

    /** The main menu, with no records, no dialog, no shop and the SMS stand-in unpaid. */
    public static void reset() throws Exception {
        start();
        // Every change is made under the monitor, so no frame runs on a half-reset state.
        synchronized (Game.canvas) {
            String[] stores = RecordStore.listRecordStores();
            for (int i = 0; stores != null && i < stores.length; i++) {
                RecordStore.deleteRecordStore(stores[i]);
            }
            Connection.paid = false;
            Connection.sentText = null;
            Game.closeDialog();
            // The constructor has already read lives, so deleting the record alone would not reset
            // them.
            Game.lives = 10;
            ItemShopScene.visible = false;
            MainMenuScene.selectedIndex = 1;
            MainMenuScene.getInstance().enter();
        }
    }

    /** From the menu into the game, through the activation that a paid SMS buys. */
    public static void play() throws Exception {
        reset();
        // Paid only for the two fires that pass the activation; cleared afterwards so later sends
        // fail unless a test pays again.
        Connection.paid = true;
        fire();
        fire();
        // instanceof: getInstance() from this thread would race the game's own first call
        until(() -> Game.currentScreen instanceof GameScreen);
        Connection.paid = false;
        Connection.sentText = null;
        synchronized (Game.canvas) {
            // a pick left over from an earlier game would pair with the first pick of this one
            set(GameScreen.class, "selectCount", 0);
            // the first no-moves check (a shuffle for a life on a random board) comes 50 frames on
            set(GameScreen.class, "checkCounter", 0);
        }
    }

    public static void key(int keyCode) {
        game().keyPressed(keyCode);
        // Waits until a screen has cleared every key, not just until a frame has passed.
        until(() -> {
            for (int i = 0; i < Game.keys.length; i++) {
                if (Game.keys[i]) return false;
            }
            return true;
        });
    }

    public static void action(int gameAction) {
        key(game().getKeyCode(gameAction));
    }

    public static void fire() {
        action(Canvas.FIRE);
    }

    /** The dialog's second option. */
    public static void no() {
        // RIGHT moves the dialog's highlight to the second option, and FIRE chooses it.
        action(Canvas.RIGHT);
        fire();
    }

    public static void tap(int x, int y) {
        game().pointerPressed(x, y);
        // The loop clears the tap at the end of the frame that handled it.
        until(() -> !Game.pointerPressed);
    }

    /** Taps the middle of a board cell. */
    public static void tapCell(int row, int col) {
        PokemonSprite tile = board()[row][col];
        tap(tile.targetX + 12, tile.targetY + 13);
    }

    /** Waits for the condition, then for the end of the frame or callback that made it true. */
    public static void until(BooleanSupplier condition) {
        // Gives up with a failed assertion after 10 seconds, polling every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // An empty block: entering it waits for whichever frame or callback holds the monitor to
        // finish.
        synchronized (Game.canvas) {
        }
    }

    /** The open dialog's message, or null when none is open. */
    public static String dialog() {
        if (!(Boolean) get(Game.class, "dialogOpen")) {
            return null;
        }
        // The wrapped lines are joined by single spaces to compare with the one-line text.
        String[] lines = (String[]) get(dialogBox(), "lines");
        return String.join(" ", lines);
    }

    public static boolean dialogIs(String textKey) {
        return Game.getText(textKey).equals(dialog());
    }

    public static PokemonSprite[][] board() {
        return (PokemonSprite[][]) get(GameScreen.class, "tiles");
    }

    /** Every cell holds id, in place; 1 has no partner on the board unless a test puts 37 there. */
    public static void fill(int id) {
        PokemonSprite[][] tiles = board();
        for (int r = 0; r < tiles.length; r++) {
            for (int c = 0; c < tiles[r].length; c++) {
                tiles[r][c].tileId = id;
                // Tiles are put at their targets, so none is mid-slide when a test taps it.
                tiles[r][c].currentX = tiles[r][c].targetX;
                tiles[r][c].currentY = tiles[r][c].targetY;
            }
        }
    }

    /** The board's tile ids, row by row. */
    public static int[] ids() {
        // Row-major: index r * 8 + c on the 9 by 8 board.
        return java.util.Arrays.stream(board()).flatMap(java.util.Arrays::stream).mapToInt(t -> t.tileId).toArray();
    }

    /** Clears the last pair of level 9 by taps, which asks to send the score. */
    public static void endTheNinthLevel() {
        synchronized (Game.canvas) {
            set(GameScreen.class, "level", 9);
            // Level 9 with only ids 7 and 43 left, 36 apart like every matching pair in these
            // tests, side by side in row 0.
            fill(-1);
            board()[0][0].tileId = 7;
            board()[0][1].tileId = 43;
        }
        tapCell(0, 0);
        tapCell(0, 1);
        until(() -> dialogIs("YouWantSendPoint"));
    }

    public static int loadInt(String record) throws Exception {
        byte[] data = unnamed.RecordStoreUtil.loadBytes(record);
        // The record's first four bytes read as a big-endian int; -1 when the record is absent.
        return data == null ? -1 : new java.io.DataInputStream(new java.io.ByteArrayInputStream(data)).readInt();
    }

    /** A field of a class (static) or an object, whatever its access. */
    public static Object get(Object owner, String name) {
        try {
            // A Class owner means a static field, read with a null receiver.
            return field(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object call(Object owner, String name, Object... args) {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (Method method : type.getDeclaredMethods()) {
            // Matched by name and argument count only, taking the first match; int arguments
            // arrive boxed and invoke unboxes them.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                try {
                    return method.invoke(owner instanceof Class ? null : owner, args);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Game game() {
        return (Game) Game.canvas;
    }

    public static DialogBox dialogBox() {
        return (DialogBox) get(Game.class, "dialog");
    }
}
