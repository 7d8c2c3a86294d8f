/*
 * Shows the view when the value is true and sets it GONE for false or null, so an unset value also
 * removes it from layout.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class GoneObserver implements Observer<Boolean> {

    final View view;

    GoneObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        view.setVisibility(aBoolean != null && aBoolean ? View.VISIBLE : View.GONE);
    }
}
