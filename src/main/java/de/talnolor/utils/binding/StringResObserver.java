/*
 * Sets a TextView's text from a FormattedString; a null value leaves the current text unchanged.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class StringResObserver implements Observer<FormattedString> {

    final TextView view;

    StringResObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable FormattedString aInt) {
        if (aInt != null) {
            // Without arguments the resource id is set directly; otherwise Context.getString
            // formats it, e.g. a resource "%1$d stops" with args {3} becomes "3 stops".
            if (aInt.formatArgs == null) {
                view.setText(aInt.stringRes);
            } else {
                view.setText(view.getContext().getString(aInt.stringRes, aInt.formatArgs));
            }
        }
    }
}
