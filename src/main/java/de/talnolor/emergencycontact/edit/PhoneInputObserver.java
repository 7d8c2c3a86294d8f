package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

/**
 * Re-evaluates whether the contact page is complete when the phone input changes.
 */
class PhoneInputObserver implements Observer<String> {
    final ContactEditViewModel viewModel;

    PhoneInputObserver(ContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable String value) {
        viewModel.updateInputComplete();
    }
}
