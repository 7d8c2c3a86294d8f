package de.talnolor.planner.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Shows a search error as a message while the last connections stay on screen.
 */
class ErrorMessageObserver implements Observer<String> {

    final OverviewFragment fragment;

    ErrorMessageObserver(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String message) {
        if (message != null) {
            fragment.appContext.getActivity().showMessage(message, true);
        }
    }
}
