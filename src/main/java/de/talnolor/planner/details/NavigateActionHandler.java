package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Shows an error of the details refresh as a message; the connection shown stays.
 */
class NavigateActionHandler implements Observer<String> {

    final ConnectionDetailsScreen screen;

    NavigateActionHandler(ConnectionDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable String message) {
        if (message != null) {
            screen.appContext.getActivity().showMessage(message, true);
        }
    }
}
