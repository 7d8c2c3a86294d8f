/*
 * Opens a dialog with the whole message when a list row is tapped; the Message is read from the
 * row view's tag, so only rows that carry such a tag react.
 */
package de.talnolor.ui.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Message;
import de.talnolor.ui.view.MessageViewBuilder;

/**
 * Click on a message row built by {@link MessageViewBuilder}: shows the whole message in a dialog.
 */
public class ItemClickListener implements de.talnolor.ui.view.ItemClickListener {

    /**
     * Builds the message view and also hosts the dialog.
     */
    private final Context context;

    public ItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Object message = view.getTag(R.id.tag_tagged_message);
        // Rows that are not clickable, or whose tag is missing or is not a Message, are ignored
        // and no dialog opens.
        if (!view.isClickable() || !(message instanceof Message)) return;
        View content = new MessageViewBuilder(context, false).createDefaultView((Message) message);
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(context).setView(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
