/*
 * Moves the board's request one hour later and reloads it. It sets scrollPending before load runs.
 */
package de.talnolor.ui.stationtable.view;

import android.view.View;

import de.talnolor.data.DateTime;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;

/**
 * "Later": loads the board again from one hour after its current time.
 */
class LaterClickListener implements View.OnClickListener {

    /**
     * 60 × 60 × 1000 = 3,600,000 ms, which is one hour. The L suffix makes the product a long.
     */
    static final long LATER_STEP_MILLIS = 60 * 60 * 1000L;

    final StationTableResultView fragment;

    LaterClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent("stationboard-request-triggered", new TrackingEvent("type", "later"));
        // With no time set, the step starts from now, so a click at 14:10 requests the board from
        // 15:10. Each further click adds another hour to the stored time.
        DateTime from = fragment.requestParams.getDateTime() != null ? fragment.requestParams.getDateTime() : new DateTime();
        fragment.requestParams.setDateTime(new DateTime(from.getMillis() + LATER_STEP_MILLIS));
        fragment.scrollPending = true;
        fragment.load();
    }
}
