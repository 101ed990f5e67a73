/*
 * Creates the single Game on the first startApp and stops its loop on destroy. It also offers a
 * background SMS send whose outcome runs as an Action between game frames.
 */
package main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;
import unnamed.SplashScreen;

/**
 * The MIDlet: shows the game canvas, runs its loop and sends the SMS purchases.
 */
public final class PikachuMidlet extends MIDlet {
    public static PikachuMidlet midlet;
    private Game game;

    public PikachuMidlet() {
        midlet = this;
    }

    protected final void startApp() {
        // startApp can come again after a pause; only the first call builds and starts the game.
        if (game == null) {
            game = new Game();
            // The splash is entered before the loop starts, because the loop's first frame calls
            // currentScreen.
            SplashScreen.getInstance().enter();
            Display.getDisplay(this).setCurrent(game);
            game.start();
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        game.stop();
    }

    /**
     * Sends message as an SMS to number on a thread of its own, then runs onSent if the send
     * returned or onFailed if anything threw. The caller's dialog has already asked.
     */
    public static void showConfirm(final String message, final String number, final Action onSent, final Action onFailed) {
        new Thread() {
            public void run() {
                // Stays onFailed unless every step returns; a close that throws after a send also
                // reports failure.
                Action result = onFailed;
                try {
                    MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
                    TextMessage sms = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                    sms.setPayloadText(message);
                    connection.send(sms);
                    connection.close();
                    result = onSent;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Runs between frames, so the result may change screens and dialogs as game code
                // does.
                synchronized (Game.canvas) {
                    result.execute();
                }
            }
        }.start();
    }
}
