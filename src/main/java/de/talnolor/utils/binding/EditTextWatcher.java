package de.talnolor.utils.binding;

import android.arch.lifecycle.MutableLiveData;

/**
 * Pushes edited text into owner only when it differs from owner.getValue(). Echoes coming back from
 * EditTextObserver stop here.
 */
final class EditTextWatcher extends TextWatcherAdapter {

    final MutableLiveData<String> owner;

    EditTextWatcher(MutableLiveData<String> owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // if the user modified the value in the EditText, update owner
        if (!charSequence.toString().equals(owner.getValue())) {
            owner.setValue(charSequence.toString());
        }
    }
}
