/*
 * Vertical layout of two TextViews built in code: a hint taken from a string resource, and a date
 * formatted through DisplayFormatter.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.data.DateTime;
import de.talnolor.utils.DisplayFormatter;

/**
 * A hint above a connection list, with the date it refers to.
 */
public class ConnectionHintView extends LinearLayout {

    private final TextView hintView;
    private final TextView dateView;

    public ConnectionHintView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        dateView = new TextView(context);
        addView(hintView);
        addView(dateView);
    }

    public void setHintText(int resId) {
        hintView.setText(resId);
    }

    public void setDateText(DateTime date) {
        // A null date empties the date line instead of formatting it.
        dateView.setText(date == null ? "" : DisplayFormatter.formatDate(getContext(), date));
    }
}
