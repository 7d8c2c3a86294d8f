/*
 * Starts one location request when a permission result names fine or coarse location, sending the
 * updates to the map screen through ScreenLocationCallback. The request code and the grant results
 * are not inspected.
 */
package de.talnolor.maps;

import android.content.Context;

import de.talnolor.app.permission.PermissionResultListener;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.maps.screen.BasicMapScreen;

public class LocationPermissionListener implements PermissionResultListener {

    private final Context context;
    private final BasicMapScreen screen;

    public LocationPermissionListener(Context context, BasicMapScreen mapScreen) {
        this.context = context;
        this.screen = mapScreen;
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)
                    || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                // request the location once a location permission result arrives
                LocationRequest req = new LocationRequest(new ScreenLocationCallback(screen));
                LocationProviderFactory.getInstance(context).requestLocation(req);
                // Stop after the first match, so a result that lists both fine and coarse location
                // starts only one request.
                break;
            }
        }
    }
}
