/*
 * Shows the view for true and makes it INVISIBLE for false or null, so it keeps its space in the
 * layout while hidden.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

final class VisibilityObserver implements Observer<Boolean> {

    final View view;

    VisibilityObserver(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        view.setVisibility(aBoolean != null && aBoolean ? View.VISIBLE : View.INVISIBLE);
    }
}
