/*
 * Lets another app pick a station: an ACTION_GET_STOP intent opens the station search, and the
 * chosen location comes back as the activity result. handleIntent prepares a cancelled result and
 * starts the search task. onLocationSelected replaces that result with the station's name, id and
 * coordinates and closes the app.
 */
package de.talnolor.android;

import android.app.Activity;
import android.content.Intent;

import de.talnolor.data.Location;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.locationsearch.ResultCallback;

/**
 * Activity which returns a selected station to the caller
 */
public class StationFinder extends TalnolorApp implements ResultCallback {
    @Override
    public void onLocationSelected(Location station, int productSum) {

        Intent i = new Intent();

        // Only locations of type 1 are returned; null or any other type ends with a cancelled
        // result.
        if ((station != null) && (station.getType() == 1)) {
            i.putExtra("station.name", station.getName());
            i.putExtra("station.id", station.getId());
            i.putExtra("station.geo.x", station.getX());
            i.putExtra("station.geo.y", station.getY());
            setResult(Activity.RESULT_OK, i);
        } else {
            setResult(Activity.RESULT_CANCELED, i);
        }
        finishApp();
    }

    /**
     * Handles the intent with the action de.talnolor.android.ACTION_GET_STOP. The
     * following keys in the extras are read:
     * <p/>
     * showtitle, showhint, filter.currentPos
     */
    @Override
    public boolean handleIntent() {
        Intent i = getIntent();
        boolean handled = false;
        if ((i != null) && (i.getAction() != null)) {
            if ("de.talnolor.android.ACTION_GET_STOP".equals(i.getAction())) {
                setDefaultStartEnabled(false);
                // Presetting a cancelled result means that leaving without a selection still
                // answers the caller; clearing the action keeps a later handleIntent call from
                // handling the same intent again.
                setResult(Activity.RESULT_CANCELED, new Intent());
                i.setAction(null);
                String title = i.getStringExtra("showtitle");
                String hint = i.getStringExtra("showhint");
                boolean filterForCurrentPosition = i.getBooleanExtra("filter.currentPos", false);

                StationSearchTask task = new StationSearchTask(this, hint, title, filterForCurrentPosition);
                runOnUiThreadAndWait(task);

                handled = true;
            }
        }
        return handled;
    }
}
