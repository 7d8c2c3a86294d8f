/*
 * Observer that copies each emitted String into a TextView, passing null straight to setText.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class TextObserver implements Observer<String> {

    final TextView view;

    TextObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable String aString) {
        view.setText(aString);
    }
}
