package de.talnolor.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import de.talnolor.location.request.LocationRequest;
import de.talnolor.location.request.UpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The device position, over Android's LocationManager: the last fix, single requests with a
 * timeout, and continuous updates while at least one registration is held.
 */
public class DataStore implements android.location.LocationListener {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationRequest> pending = new ArrayList<>();
    private final Set<Integer> registrations = new HashSet<>();
    private final Map<LocationRequest, Integer> lasting = new HashMap<>();
    private int nextToken = 1;
    private CurrentLocation last;
    /**
     * Takes the single updates: asked for with this DataStore as listener, a single update would replace its
     * continuous updates, and the fixes after it would reach no one.
     */
    private final android.location.LocationListener single = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            DataStore.this.onLocationChanged(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    DataStore(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean isPermitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The enabled provider to ask, GPS before network; null when none is on.
     */
    private String getProvider() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager != null && manager.isProviderEnabled(provider)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * The newest fix known, or null.
     */
    public synchronized CurrentLocation getLastLocation() {
        String provider = getProvider();
        if (provider != null && isPermitted()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    last = new CurrentLocation(fix);
                }
            } catch (SecurityException e) {
                // permission withdrawn meanwhile: no fix
            }
        }
        return last;
    }

    /**
     * Asks for one position. The listener gets it, or an error at once, or a timeout after the
     * request's time.
     */
    public void requestLocation(final LocationRequest request) {
        LocationUpdate error = !isPermitted() ? LocationUpdate.ERR_NO_PERMISSION : getProvider() == null ? LocationUpdate.ERR_NO_PROVIDER : null;
        if (error != null) {
            request.getListener().onLocationError(error);
            return;
        }
        synchronized (this) {
            pending.add(request);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (remove(request)) {
                    request.getListener().onTimeout();
                }
            }
        }, request.getTimeout());
        requestSingleUpdate();
    }

    public void cancelRequest(LocationRequest request) {
        if (remove(request)) {
            request.getListener().onCancel();
        }
    }

    /**
     * Refreshes the last fix in the background.
     */
    public void requestUpdate(UpdateRequest request) {
        if (isPermitted() && getProvider() != null) {
            requestSingleUpdate();
        }
    }

    private void requestSingleUpdate() {
        try {
            manager.requestSingleUpdate(getProvider(), single, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or provider any more: the timeout answers
        }
    }

    private synchronized boolean remove(LocationRequest request) {
        boolean removed = pending.remove(request);
        if (removed && pending.isEmpty() && manager != null) {
            manager.removeUpdates(single);
        }
        return removed;
    }

    /**
     * A request that stays: its listener gets every new position until removeRequest.
     */
    public synchronized void addRequest(LocationRequest request) {
        if (!lasting.containsKey(request)) {
            lasting.put(request, register(request.getInterval()));
        }
    }

    public synchronized void removeRequest(LocationRequest request) {
        Integer token = lasting.remove(request);
        if (token != null) {
            unregister(token);
        }
    }

    /**
     * Keeps the position up to date until the returned token is handed to unregister.
     */
    public int register() {
        return register(10000);
    }

    private synchronized int register(int interval) {
        int token = nextToken++;
        if (registrations.isEmpty() && isPermitted() && getProvider() != null) {
            try {
                manager.requestLocationUpdates(getProvider(), interval, 10, this, Looper.getMainLooper());
            } catch (SecurityException e) {
                // no updates without permission
            }
        }
        registrations.add(token);
        return token;
    }

    public synchronized void unregister(int token) {
        if (registrations.remove(token) && registrations.isEmpty() && manager != null) {
            manager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location fix) {
        CurrentLocation found = new CurrentLocation(fix);
        List<LocationRequest> answered;
        synchronized (this) {
            last = found;
            answered = new ArrayList<>(pending);
            pending.clear();
            answered.addAll(lasting.keySet());
        }
        for (LocationRequest request : answered) {
            request.getListener().onLocationFound(found);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
