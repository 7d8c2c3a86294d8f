/*
 * Click handler that closes a dialog by redisplaying the activity's current screen;
 * DialogData.loadDialog passes it to the download error dialog.
 */
package de.talnolor.ticketing.favorites;

import android.content.DialogInterface;

import de.talnolor.app.AppContext;

final class DialogBackListener implements DialogInterface.OnClickListener {
    final AppContext activity;

    DialogBackListener(AppContext app) {
        this.activity = app;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows the same screen again instead of moving to another one.
        activity.getActivity().showScreenWithFlags(activity.getActivity().getCurrentScreen(), 0);

    }
}
