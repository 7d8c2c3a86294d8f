/*
 * TextWatcher that acts only after each edit, copying the field's full text into the InputItem's
 * tag.
 */
package de.talnolor.ticketing.fasttrack;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed text as the input item's value.
 */
class InputTextWatcher implements TextWatcher {
    final InputItem item;

    InputTextWatcher(InputItem item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text replaces the tag on every change, so the tag matches the field
        // after the last edit.
        item.setTag(s.toString());
    }
}
