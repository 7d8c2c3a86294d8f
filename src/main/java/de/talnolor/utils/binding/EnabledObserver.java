/*
 * Observer that sets a view's enabled state from each Boolean; a null value is ignored, so the
 * previous state stays in place.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class EnabledObserver implements Observer<Boolean> {

    final View view;

    EnabledObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        if (aBoolean != null) {
            view.setEnabled(aBoolean);
        }
    }
}
