/*
 * Holds the state every screen reads (screen size, input flags, lives, the current screen) in
 * statics, and runs a loop of about 20 frames a second on its own thread. Each frame, under the
 * canvas monitor, only the topmost layer gets input: the dialog if open, else the shop panel if
 * visible, else the current screen. paint then draws all three layers bottom up under the same
 * monitor. Key and pointer callbacks only set flags for the next frame, and a screen must be
 * entered before start.
 */
package main;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.DialogBox;
import unnamed.ItemShopScene;
import unnamed.MenuItem;
import unnamed.RecordStoreUtil;
import unnamed.TextRenderer;
import unnamed.UtfResourceReader;

/**
 * The full-screen canvas and the game loop: input, the current screen, the shop panel and the
 * one dialog box.
 */
public final class Game extends Canvas implements Runnable {
    public static final String livesRecord = "lives";
    public static final String scoreRecord = "score";
    public static final String startKey = "start";
    private static final int STARTING_LIVES = 10;

    /**
     * Set by the constructor; other threads lock on it to run code between frames, never inside
     * one.
     */
    public static Canvas canvas;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int softKeyHeight = 20;
    public static int dialogWidth;
    public static BaseScreen currentScreen;
    /** Indexed by keypad digit: 2 up, 4 left, 5 fire, 6 right, 8 down; 12 left and 13 right soft key. */
    public static boolean[] keys = new boolean[14];
    public static boolean pointerPressed;
    public static int pointerX;
    public static int pointerY;
    public static int lives;

    private static DialogBox dialog;
    /**
     * Read by run and paint each frame; showDialog sets it and closeDialog clears it, and the same
     * box is reused for every message.
     */
    private static boolean dialogOpen;
    private static Hashtable texts;
    /**
     * Volatile so a stop from another thread is seen; the loop ends after the frame in progress.
     */
    private volatile boolean running;

    public Game() {
        canvas = this;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        // 20 pixels of margin on each side, so a 240-pixel-wide screen gives 200.
        dialogWidth = screenWidth - 40;
        // -1 is treated as no saved record, so a first run starts with STARTING_LIVES.
        lives = RecordStoreUtil.loadByte(livesRecord);
        if (lives == -1) {
            lives = STARTING_LIVES;
        }
        dialog = new DialogBox();
    }

    public final void start() {
        running = true;
        new Thread(this).start();
    }

    public final void stop() {
        running = false;
    }

    public final void run() {
        while (running) {
            long frameStart = System.currentTimeMillis();
            // paint and the SMS callback take this same monitor, so neither sees a half-finished
            // update.
            synchronized (this) {
                if (dialogOpen) {
                    dialog.update();
                } else if (ItemShopScene.visible) {
                    ItemShopScene.getInstance().handleInput();
                    ItemShopScene.getInstance().update();
                } else {
                    currentScreen.handleInput();
                    currentScreen.update();
                }
                // Cleared after every frame, so a tap is seen by exactly one frame; keys stay set
                // until resetInput clears them.
                pointerPressed = false;
            }
            repaint();
            // A frame taking 30 ms sleeps 20; one taking 60 ms still sleeps 1 ms.
            long wait = 50 - (System.currentTimeMillis() - frameStart);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Layers are drawn in reverse of input order, so a dialog shows over the shop and both over
     * the paused screen.
     */
    protected final synchronized void paint(Graphics graphics) {
        currentScreen.paint(graphics);
        if (ItemShopScene.visible) {
            ItemShopScene.getInstance().paint(graphics);
        }
        if (dialogOpen) {
            dialog.paint(graphics);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            keys[keyCode - KEY_NUM0] = true;
        } else if (keyCode == -6) {
            keys[12] = true;
        } else if (keyCode == -7) {
            keys[13] = true;
        } else {
            // Other codes go by game action onto the keypad digit for that direction; unmapped
            // actions are ignored.
            switch (getGameAction(keyCode)) {
                case UP: keys[2] = true; break;
                case LEFT: keys[4] = true; break;
                case FIRE: keys[5] = true; break;
                case RIGHT: keys[6] = true; break;
                case DOWN: keys[8] = true; break;
            }
        }
    }

    protected final void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
    }

    /** True only while a press is pending inside the box. */
    public static boolean isPointerIn(int x, int y, int width, int height) {
        // Right and bottom edges are outside: a box at x 40 with width 10 covers 40 to 49, so a
        // tap at 50 misses it.
        return pointerPressed && pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }

    public static void resetInput() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
        pointerPressed = false;
    }

    public static void showDialog(String message, Vector options) {
        dialog.show(message, new MenuItem(null, null), options);
        dialogOpen = true;
    }

    /** A yes/no dialog: yes runs the action, no closes the dialog. */
    public static void showConfirm(String message, Action yes) {
        Vector options = new Vector();
        options.addElement(new MenuItem(getText("yes"), yes));
        options.addElement(new MenuItem(getText("no"), new Action() {
            public void execute() {
                closeDialog();
            }
        }));
        showDialog(message, options);
    }

    public static void closeDialog() {
        dialogOpen = false;
    }

    /** The value of a key=value line of the UTF-8 resource /text.txt. */
    public static String getText(String key) {
        // Loaded on the first call and kept for the life of the class.
        if (texts == null) {
            texts = new Hashtable();
            String[] lines = TextRenderer.split(new UtfResourceReader().readResource("/text.txt"), "\n");
            for (int i = 0; i < lines.length; i++) {
                int equals = lines[i].indexOf('=');
                // A line with no '=', or one that starts with it, is skipped.
                if (equals > 0) {
                    // Both sides are trimmed, which also drops a trailing carriage return; a
                    // repeated key keeps its last value.
                    texts.put(lines[i].substring(0, equals).trim(), lines[i].substring(equals + 1).trim());
                }
            }
        }
        // Null for a key the file lacks.
        return (String) texts.get(key);
    }
}
