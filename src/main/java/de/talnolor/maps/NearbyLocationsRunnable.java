/*
 * Converts each screen Point to a geo point on the main thread and appends the results, in order,
 * to the caller's list. It then sets the shared done flag that LocationSearchTask waits on.
 */
package de.talnolor.maps;

import android.graphics.Point;

import de.talnolor.data.GeoPoint;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class NearbyLocationsRunnable implements Runnable {
    final LocationSearchTask task;
    private final Point[] points;
    private final AtomicBoolean done;
    private List<GeoPoint> results;

    NearbyLocationsRunnable(LocationSearchTask task, Point[] points, List results, AtomicBoolean done) {
        this.task = task;
        this.points = points;
        this.results = results;
        this.done = done;
    }

    @Override
    public void run() {
        for (Point point : points) {
            // transform each point to a geo point
            GeoPoint location = task.owner.screen.toGeoPoint(point);
            // A null conversion result is added as well; LocationSearchTask strips nulls after the
            // flag is set.
            results.add(location);
        }
        done.set(true);
    }
}
