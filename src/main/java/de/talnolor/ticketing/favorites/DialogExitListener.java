package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

import de.talnolor.app.AppContext;

/**
 * Closes the validation error dialog by redisplaying the current screen.
 */
final class DialogExitListener implements DialogInterface.OnClickListener {
    final AppContext activity;

    DialogExitListener(AppContext app) {
        this.activity = app;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getActivity().showScreenWithFlags(activity.getActivity().getCurrentScreen(), 0);
    }
}
