/*
 * Checks a configurable list of permissions at app start, by default location and contacts. From
 * API 23 each one is checked with checkSelfPermission. Below API 23 only contacts is checked,
 * through the wrapped ContactsPermissionChecker and its stored answer, and every other permission
 * counts as granted. Requests below API 23 go to the contacts dialog, and its result gets a
 * granted location entry added before it reaches the caller.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.app.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checker for the permissions checked on app start
 * (by default location and contacts).
 *
 */
public class LocationContactsPermissionChecker implements PermissionChecker {

    private Context context;
    private ContactsPermissionChecker contactsChecker;
    private final String[] permissions;

    public LocationContactsPermissionChecker(Context context) {
        this.context = context;
        contactsChecker = new ContactsPermissionChecker(context);
        // The list is loaded once here, so it stays the same for this object's lifetime, and so
        // does the request code PermissionRequester derives from it.
        permissions = loadPermissions();
    }

    private String[] loadPermissions() {
        String[] groups = AppSettings.getInstance().getStringArray("CHECKED_PERMISSIONS_ON_APP_START", "android.permission.ACCESS_FINE_LOCATION:android.permission.READ_CONTACTS");
        List<String> tmp = new ArrayList<>(groups.length);
        for (String group : groups) {
            // Empty entries are dropped so that no blank name is checked or requested. If every
            // entry is empty, the result map is empty, and allGranted reports that as not granted.
            if (!TextUtils.isEmpty(group)) {
                tmp.add(group);
            }
        }
        return tmp.toArray(new String[tmp.size()]);
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public PermissionResultMap checkPermissions() {
        PermissionResultMap result = new PermissionResultMap(permissions.length);
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                result.put(permission, granted);
            } else {
                boolean valid = true;
                if (permission.equals(Manifest.permission.READ_CONTACTS)) {
                    valid = contactsChecker.hasAllPermissions();
                }
                result.put(permission, valid);
            }
        }
        return result;
    }

    @Override
    public boolean hasAllPermissions() {
        return checkPermissions().allGranted();
    }

    @Override
    public boolean usesCustomRequest() {
        // Follows the contacts checker, so the legacy dialog is used only when contacts access is
        // enabled.
        return contactsChecker.usesCustomRequest();
    }

    @Override
    public void requestPermissions(PermissionCallback callback) {
        contactsChecker.requestPermissions(new PermissionCallbackWithLocation(this, callback));
    }
}
