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
        if (PikachuMidlet.midlet != null) {
            PikachuMidlet.midlet.destroyApp(true);
        }
        Headless.main(ARGS);
    }

    public static boolean running() {
        return PikachuMidlet.midlet != null && MIDletBridge.getCurrentMIDlet() == PikachuMidlet.midlet;
    }

    /** The main menu, with no records, no dialog, no shop and the SMS stand-in unpaid. */
    public static void reset() throws Exception {
        start();
        synchronized (Game.canvas) {
            String[] stores = RecordStore.listRecordStores();
            for (int i = 0; stores != null && i < stores.length; i++) {
                RecordStore.deleteRecordStore(stores[i]);
            }
            Connection.paid = false;
            Connection.sentText = null;
            Game.closeDialog();
            Game.lives = 10;
            ItemShopScene.pressed = false;
            MainMenuScene.selectedIndex = 1;
            MainMenuScene.getInstance().enter();
        }
    }

    /** From the menu into the game, through the activation that a paid SMS buys. */
    public static void play() throws Exception {
        reset();
        Connection.paid = true;
        fire();
        fire();
        until(() -> Game.currentScreen == GameScreen.getInstance());
        Connection.paid = false;
        synchronized (Game.canvas) {
            // a pick left over from an earlier game would pair with the first pick of this one
            set(GameScreen.class, "selectCount", 0);
        }
    }

    public static void key(int keyCode) {
        game().keyPressed(keyCode);
        until(() -> {
            for (int i = 0; i < Game.keys.length; i++) {
                if (Game.keys[i]) return false;
            }
            return true;
        });
        synchronized (Game.canvas) {
            // the frame that took the key has ended
        }
    }

    public static void action(int gameAction) {
        key(game().getKeyCode(gameAction));
    }

    public static void fire() {
        action(Canvas.FIRE);
    }

    /** The dialog's second option. */
    public static void no() {
        action(Canvas.RIGHT);
        fire();
    }

    public static void tap(int x, int y) {
        game().pointerPressed(x, y);
        until(() -> !Game.pointerPressed);
        synchronized (Game.canvas) {
        }
    }

    /** Taps the middle of a board cell. */
    public static void tapCell(int row, int col) throws Exception {
        PokemonSprite tile = board()[row][col];
        tap(tile.targetX + 12, tile.targetY + 13);
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The open dialog's message, or null when none is open. */
    public static String dialog() throws Exception {
        if (!(Boolean) get(Game.class, "dialogOpen")) {
            return null;
        }
        String[] lines = (String[]) get(get(Game.class, "dialog"), "lines");
        return String.join(" ", lines);
    }

    public static boolean dialogIs(String textKey) {
        try {
            return Game.getText(textKey).equals(dialog());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static PokemonSprite[][] board() throws Exception {
        return (PokemonSprite[][]) get(GameScreen.class, "tiles");
    }

    /** Every cell holds id, in place; 1 has no partner on the board unless a test puts 37 there. */
    public static void fill(int id) throws Exception {
        PokemonSprite[][] tiles = board();
        for (int r = 0; r < tiles.length; r++) {
            for (int c = 0; c < tiles[r].length; c++) {
                tiles[r][c].tileId = id;
                tiles[r][c].currentX = tiles[r][c].targetX;
                tiles[r][c].currentY = tiles[r][c].targetY;
            }
        }
    }

    public static int loadInt(String record) throws Exception {
        byte[] data = unnamed.RecordStoreUtil.loadBytes(record);
        return data == null ? -1 : new java.io.DataInputStream(new java.io.ByteArrayInputStream(data)).readInt();
    }

    public static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner instanceof Class ? null : owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner instanceof Class ? null : owner, value);
    }

    public static Object call(Object owner, String name, Object... args) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(owner instanceof Class ? null : owner, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Field field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Game game() {
        return (Game) Game.canvas;
    }

    static DialogBox dialogBox() throws Exception {
        return (DialogBox) get(Game.class, "dialog");
    }
}
