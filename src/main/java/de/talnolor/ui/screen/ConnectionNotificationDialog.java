package de.talnolor.ui.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.Message2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notices of all sections of a connection (head and text of each), or says that there are none.
 */
public class ConnectionNotificationDialog {

    private final Context context;
    private final Connection connection;

    public ConnectionNotificationDialog(Context context, Connection connection) {
        this.context = context;
        this.connection = connection;
    }

    /** Each notice as "head: text" (or just the one that is set), in the order of the sections. */
    static List<String> messageTexts(Connection connection) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < connection.getSectionCount(); i++) {
            ConSection section = connection.getSection(i);
            for (int j = 0; j < section.getMessageCount(); j++) {
                Message2 message = section.getMessage(j);
                String body = !TextUtils.isEmpty(message.getText()) ? message.getText() : message.getLead();
                String text = TextUtils.isEmpty(message.getHead()) ? body
                        : TextUtils.isEmpty(body) ? message.getHead() : message.getHead() + ": " + body;
                if (!TextUtils.isEmpty(text) && !texts.contains(text)) texts.add(text);
            }
        }
        return texts;
    }

    public void show() {
        List<String> texts = messageTexts(connection);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.haf_connection_notifications)
                .setPositiveButton(android.R.string.ok, null);
        if (texts.isEmpty()) {
            builder.setMessage(R.string.haf_connection_notifications_none);
        } else {
            builder.setItems(texts.toArray(new String[0]), null);
        }
        builder.show();
    }
}
