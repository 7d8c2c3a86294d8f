package de.talnolor.maps;

import android.graphics.Point;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.DistanceComparator;
import de.talnolor.utils.LocationErrorFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds the location nearest to a tapped point. The listener first gets a preview, then the result
 * unless the task was cancelled.
 */
class LocationSearchTask extends AsyncTask<Void, Void, Location> {

    final NearestLocationFinder owner;
    private GeoPoint location;
    private boolean hasExactMatch = false;

    public LocationSearchTask(NearestLocationFinder owner, GeoPoint location) {
        super();
        this.owner = owner;
        this.location = location;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // we do the geo decoding asynchronously
        Location preview = location.toLocation(0);
        // The preview is labelled with the formatted coordinates until the lookup finishes.
        preview.setName(DisplayFormatter.formatGeoCoordinate(owner.screen.getContext(), location));
        if (owner.listener != null) {
            owner.listener.onLocationPending(preview);
        }
    }

    /**
     * Returns a nearby location, or the raw point labelled with an error text when none lies in
     * the snap box. Returns null once cancelled.
     */
    protected Location resolveLocation(Void... params) {
        // find nearest point in graph
        Location resultLocation = findNearestPoint(location);
        // no point in graph near, we finish the task with an error message
        if (resultLocation == null) {
            String error = LocationErrorFormatter.format(owner.screen.getContext(), location);
            // A cancellation that arrives while the error text is being built skips the fallback.
            if (isCancelled()) {
                return null;
            }
            resultLocation = location.toLocation(2);
            // set error (label) to it
            resultLocation.setName(error);
        } else {
            // Written on the background thread and read in deliverResult after the task completes.
            hasExactMatch = true;
        }
        return isCancelled() ? null : resultLocation;
    }

    /**
     * Find the nearest point in the graph for the clicked location.
     *
     * @param gp the geopoint to check
     * @return nearest location, otherwise null
     */
    @Nullable
    private Location findNearestPoint(GeoPoint gp) {
        Location resultLocation = null;
        // convert to the map view sided point
        Point point = new Point();
        // Screen projection has to run on the main thread. This thread spins until done is set,
        // and the AtomicBoolean makes the filled point visible here.
        AtomicBoolean done = new AtomicBoolean(false);
        // transform location to point in the target view
        // on the main thread, saving the result in the point variable
        AndroidUtils.runOnMainThread(new LocationToPointRunnable(this, gp, point, done));
        // wait for event to finish, otherwise we cant
        // return anything sensible
        while (!done.get()) {
            // continue
        }
        // get viewport area in specified snap distance from the center
        // for that we compute a locations left top and right bottom corner
        Point leftTop = new Point(point.x - owner.snapDistance, point.y - owner.snapDistance);
        // For example, a tap at (300, 400) with a snap distance of 40 gives corners (260, 360) and
        // (340, 440).
        Point rightBottom = new Point(point.x + owner.snapDistance, point.y + owner.snapDistance);
        // reuse variables in order to compute the nearby points
        Point[] bounds = {leftTop, rightBottom};
        // Receives the two box corners converted back to geo points, in order.
        List<GeoPoint> nearbyPoints = new ArrayList<>(bounds.length);
        // execute in main thread and block
        done.set(false);
        // from the points used, we determine
        // the closest locations, so approximate them in the main thread
        AndroidUtils.runOnMainThread(new NearbyLocationsRunnable(this, bounds, nearbyPoints, done));
        // wait for done signal
        while (!done.get()) {
            // continue
        }
        // remove possible null values
        nearbyPoints.removeAll(Collections.singleton((GeoPoint) null));
        // convert to array
        GeoPoint[] points = new GeoPoint[nearbyPoints.size()];
        // Any null corners were dropped above, so the array may hold fewer than two points.
        nearbyPoints.toArray(points);
        // then we look up the locations for all points in the given region
        List<Location> closestPoints = owner.screen.getLocations(points);
        // from these locations, we determine the closest one for our click point
        if (!closestPoints.isEmpty()) {
            // An empty lookup leaves the result null. Otherwise the location closest to the tap
            // wins.
            resultLocation = Collections.min(closestPoints, new DistanceComparator(gp));
        }

        return resultLocation;
    }

    @Override
    protected Location doInBackground(Void... params) {
        return resolveLocation(params);
    }

    @Override
    protected void onPostExecute(@Nullable Location result) {
        deliverResult(result);
    }

    protected void deliverResult(@Nullable Location result) {
        // The listener is told only when the task isn't cancelled and the result is non-null.
        super.onPostExecute(result);

        if (!isCancelled() && owner.listener != null && result != null) {
            owner.listener.onLocationFound(result, hasExactMatch);
        }
    }
}
