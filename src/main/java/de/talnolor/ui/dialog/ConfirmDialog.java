/*
 * Wraps an AlertDialog builder for one yes/no question, and show() builds and displays the dialog.
 * The constructors chain into the last one, which makes this object the click handler of both
 * buttons. A click reports to the listener whether the positive button was pressed, together with
 * the caller's id, so one listener can tell several questions apart.
 */
package de.talnolor.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.main.MenuActionListener;

/**
 * A yes/no question. The answer goes to the listener as onQuitResult(yes, id).
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {

    /**
     * May be null; clicks are then ignored.
     */
    private final MenuActionListener listener;
    private final int id;
    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context, MenuActionListener listener, String message, int id) {
        this(context, listener, null, message, id, context.getString(R.string.haf_yes), context.getString(R.string.haf_no));
    }

    public ConfirmDialog(Context context, MenuActionListener listener, String title, String message, int id) {
        this(context, listener, title, message, id, context.getString(R.string.haf_yes), context.getString(R.string.haf_no));
    }

    public ConfirmDialog(Context context, MenuActionListener listener, String message, int id, String yes, String no) {
        this(context, listener, null, message, id, yes, no);
    }

    /**
     * Title and message may be null. The shorter constructors pass null for the title and the
     * haf_yes and haf_no strings for the buttons.
     */
    public ConfirmDialog(Context context, MenuActionListener listener, String title, String message, int id, String yes, String no) {
        this.listener = listener;
        this.id = id;
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(yes, this).setNegativeButton(no, this);
    }

    public void show() {
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Only the positive button gives true; the negative button reports false.
            listener.onQuitResult(which == DialogInterface.BUTTON_POSITIVE, id);
        }
    }
}
