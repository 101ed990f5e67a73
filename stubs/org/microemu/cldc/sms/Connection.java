/*
 * The SMS billing stand-in. MicroEmulator has no SMS: Connector.open("sms://...") loads this
 * class. It bills nothing and answers unpaid: send throws IOException, unless a test's own call
 * has set paid, and then it keeps the number and text that were sent. No start, setting or run
 * command sets it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public final class Connection implements ConnectionImplementation, MessageConnection {
    public static boolean paid = false;
    public static String sentNumber;
    public static String sentText;
    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        Connection connection = new Connection();
        connection.number = name.substring("sms://".length());
        return connection;
    }

    /**
     * Ignores type and always gives a text message, whereas JSR 120 gives a BinaryMessage for
     * "binary" and rejects unknown types.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        if (!paid) {
            throw new IOException("SMS refused: not paid");
        }
        sentNumber = number;
        sentText = ((Text) message).payload;
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        String payload;

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}
