package de.talnolor.utils.binding;

import android.arch.lifecycle.ae;

/**
 * Pushes edited text into owner only when it differs from owner.b(). Echoes coming back from
 * EditTextObserver stop here.
 */
final class EditTextWatcher extends TextWatcherAdapter {

    final ae owner;

    EditTextWatcher(ae owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // if the user modified the value in the EditText, update owner
        if (!charSequence.toString().equals(owner.b())) {
            owner.b(charSequence.toString());
        }
    }
}
