package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

/**
 * Re-evaluates whether the contact page is complete when the name input changes.
 */
class NameInputObserver implements Observer<String> {
    final ContactEditViewModel viewModel;

    NameInputObserver(ContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String value) {
        viewModel.updateInputComplete();
    }
}
