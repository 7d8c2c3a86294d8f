/*
 * Starts and cancels background searches for the graph location nearest to a tapped geo point.
 * Only the latest LocationSearchTask is kept, and starting a search cancels the one before it. The
 * task and its runnables read the package-private screen, listener and snap distance.
 */
package de.talnolor.maps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.screen.BasicMapScreen;

public class NearestLocationFinder {

    BasicMapScreen screen;
    LocationSearchListener listener;
    private LocationSearchTask task;
    /**
     * Half the side length, in pixels, of the square search box around the tapped point; it is
     * read from a dimension resource.
     */
    int snapDistance;

    public NearestLocationFinder(@NonNull BasicMapScreen screen) {
        super();
        this.screen = screen;

        this.snapDistance = screen.getContext().getResources()
                .getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance);
    }

    public synchronized void startSearch(GeoPoint gp) {
        // first cancel last search
        cancelSearch();
        LocationSearchTask task = new LocationSearchTask(this, gp);
        this.task = task;
        task.execute();
    }

    public synchronized void cancelSearch() {
        // only if we got a task with us
        if (task != null) {
            // Passing false lets a running background step finish; the task's own isCancelled
            // checks then drop its result.
            task.cancel(false);
        }
        // reset task
        task = null;
    }

    public void setListener(@Nullable LocationSearchListener listener) {
        this.listener = listener;
    }


}
