/*
 * Observer that sets each emitted CharSequence as a TextView's text, passing null straight to
 * setText.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class CharSequenceObserver implements Observer<CharSequence> {

    final TextView view;

    CharSequenceObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable CharSequence aCharSequence) {
        view.setText(aCharSequence);
    }
}
