package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Re-evaluates whether the contact page is complete when the photo input changes.
 */
class PhotoInputObserver implements Observer<Drawable> {
    final ContactEditViewModel viewModel;

    PhotoInputObserver(ContactEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Drawable value) {
        viewModel.updateInputComplete();
    }
}
