/*
 * Writes each emitted string into an ErasableEditText unless the field already holds that exact
 * text.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.ui.view.ErasableEditText;

final class EditTextObserver implements Observer<String> {
    final ErasableEditText editText;

    EditTextObserver(ErasableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onChanged(@Nullable String aString) {
        // A null value never equals the field's text, so null is always passed to setText.
        if (!editText.getTextAsString().equals(aString)) {
            editText.setText(aString);
        }
    }
}
