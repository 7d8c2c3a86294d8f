/*
 * Handles the user cancelling the GPS progress dialog. It marks the listener cancelled and done,
 * dismisses the dialog, reports a null result with the task's request code, cancels the pending
 * request and returns to the parent screen.
 */
package de.talnolor.nav;

import android.content.DialogInterface;

import de.talnolor.location.request.LocationRequest;

class LocationCancelListener implements DialogInterface.OnCancelListener {
    final GpsLocationTask task;
    final GpsLocationListener listener;
    final LocationRequest locationRequest;

    LocationCancelListener(GpsLocationTask task, GpsLocationListener listener, LocationRequest locationRequest) {
        this.task = task;
        this.listener = listener;
        this.locationRequest = locationRequest;
    }

    @Override
    public void onCancel(DialogInterface progress) {
        listener.cancelled = true;
        listener.done = true;
        progress.dismiss();

        task.callback.onResult(null, task.requestCode);
        task.locator.cancelRequest(locationRequest);
        task.activity.getActivity()
                .showScreenInStack(task.parent,
                        task.parent, task.requestTag, 9);
    }
}
