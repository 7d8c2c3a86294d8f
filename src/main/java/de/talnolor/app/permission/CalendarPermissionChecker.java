/*
 * Reports whether READ_CALENDAR is granted by calling ContextCompat.checkSelfPermission on the
 * stored context. It never requests anything itself; PermissionRequester reads getPermissions and
 * checkPermissions and makes the request.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Calendar permission checker.
 *
 */
public class CalendarPermissionChecker implements PermissionChecker {

    private final String[] permissions = new String[] { Manifest.permission.READ_CALENDAR };
    private Context context;

    public CalendarPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return this.permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        // The capacity is one because the map only ever holds the READ_CALENDAR entry.
        PermissionResultMap result = new PermissionResultMap(1);
        result.put(Manifest.permission.READ_CALENDAR, isCalendarGranted());
        return result;
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        // do not use this method to request permissions here, use PermissionRequester instead
    }

    private boolean isCalendarGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean usesCustomRequest() {
        // With false, PermissionRequester below API 23 reports every permission as granted and
        // never calls requestPermissions, so that method can stay empty.
        return false;
    }

    @Override
    public boolean hasAllPermissions() {
        return isCalendarGranted();
    }
}
