/*
 * Converts a geo point into screen pixels on the main thread for LocationSearchTask. It writes
 * into the caller's Point and then raises the shared done flag that the background thread spins
 * on.
 */
package de.talnolor.maps;

import android.graphics.Point;

import de.talnolor.data.GeoPoint;

import java.util.concurrent.atomic.AtomicBoolean;

class LocationToPointRunnable implements Runnable {

    final LocationSearchTask task;
    private final GeoPoint location;
    private Point result;
    private final AtomicBoolean done;

    public LocationToPointRunnable(LocationSearchTask task, GeoPoint location, Point result, AtomicBoolean done) {
        this.task = task;
        this.location = location;
        this.result = result;
        this.done = done;
    }

    @Override
    public void run() {
        task.owner.screen.toScreenPoint(location, result);
        // The flag is set only after the point is filled, so the waiting thread reads a complete
        // result.
        done.set(true);
    }
}
