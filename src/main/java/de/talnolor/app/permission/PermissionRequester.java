/*
 * Runs one permission check for an Activity. It asks the checker what is granted, may show a
 * rationale, requests what is missing and passes the outcome to the callback. checkPermissions
 * leads either to the rationale handler, whose dismissal returns through onRationaleDismissed, or
 * directly to requestPermissionsIfNeeded. From API 23 it asks Android and waits for
 * onPermissionsResult through the registry; below API 23 the checker runs its own dialog or
 * everything is reported as granted. The callback may be null, and checkPermissionsWithCallback
 * can replace it.
 */
package de.talnolor.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Request used for checking permissions.
 *
 */
public class PermissionRequester implements PermissionRationaleCallback, PermissionResultListener {
    private Activity activity;
    private PermissionRequestRegistry registry;
    private PermissionRationaleHandler rationaleHandler;
    private PermissionChecker permissionChecker;
    private PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity,
                               @NonNull PermissionRequestRegistry registry,
                               @NonNull PermissionChecker permissionChecker,
                               @Nullable PermissionRationaleHandler rationaleHandler,
                               @Nullable PermissionCallback callback) {
        this.activity = activity;
        this.registry = registry;
        this.permissionChecker = permissionChecker;
        this.rationaleHandler = rationaleHandler;
        this.callback = callback;
    }

    public void checkPermissions() {
        PermissionResultMap missingMap = permissionChecker.checkPermissions();
        // When everything is already granted, the callback gets the checker's own map, and nothing
        // is shown or requested.
        if (missingMap.allGranted()) {
            notifyResult(missingMap);
        } else {
            if (rationaleHandler != null && rationaleHandler.shouldShowRationale(missingMap)) {
                rationaleHandler.showRationale(missingMap, PermissionRequester.this);
            } else {
                requestPermissionsIfNeeded();
            }
        }
    }

    /**
     * Checks permissions and notify new registered callback.
     * @param callback the new callback to use.
     */
    public void checkPermissionsWithCallback(PermissionCallback callback) {
        this.callback = callback;
        checkPermissions();
    }

    private void notifyResult(PermissionResultMap map) {
        // With no callback, the result is dropped.
        if (callback != null) {
            callback.onPermissionsChecked(map);
        }
    }

    private void deliverResult(boolean granted) {
        PermissionResultMap result;
        if (granted) {
            String[] permissions = permissionChecker.getPermissions();
            result = new PermissionResultMap(permissions.length);
            for (String permission: permissions) {
                result.put(permission, true);
            }
        } else {
            // A refusal is an empty map, which allGranted reports as false because it needs at
            // least one entry.
            result = new PermissionResultMap(0);
        }
        notifyResult(result);
    }

    @Override
    public void onRationaleDismissed(boolean granted) {
        if (granted) {
            requestPermissionsIfNeeded();
        } else {
            deliverResult(false);
        }
    }

    private void requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions();
        } else {
            handleLegacyPermissions();
        }
    }

    private void requestMissingPermissions() {
        List<String> requiredNotGranted = new ArrayList<>();
        // The permissions are checked again rather than reusing the earlier map, so anything
        // granted while the rationale was open is not requested a second time.
        PermissionResultMap result = permissionChecker.checkPermissions();
        for (String permission : permissionChecker.getPermissions()) {
            if (!result.isGranted(permission)) {
                requiredNotGranted.add(permission);
            }
        }
        if (!requiredNotGranted.isEmpty()) {
            // The listener is registered before the system request so the result always finds it;
            // onPermissionsResult removes it again.
            registry.registerListener(this);
            String[] lacksPermissions = requiredNotGranted.toArray(new String[requiredNotGranted.size()]);
            ActivityCompat.requestPermissions(activity, lacksPermissions, requestCode());
        } else {
            deliverResult(true);
        }
    }

    private void handleLegacyPermissions() {
        if (permissionChecker.usesCustomRequest()) {
            // The checker calls the callback itself, so the caller gets the checker's map rather
            // than one from deliverResult.
            permissionChecker.requestPermissions(callback);
        } else {
            deliverResult(true);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with other request codes are ignored, and the listener stays registered.
        if (requestCode == requestCode()) {
            registry.unregisterListener(this);
            // The map holds only the permissions just requested, not those that were already
            // granted.
            PermissionResultMap result = buildPermissionResult(permissions, grantResults);
            notifyResult(result);
        }
    }

    private PermissionResultMap buildPermissionResult(String[] permissions, int[] grantResults) {
        PermissionResultMap result = new PermissionResultMap(permissions.length);
        for (int i = 0; i < permissions.length; i++) {
            // grantResults[i] belongs to permissions[i]. Empty arrays give an empty map, which
            // counts as not granted.
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    private int requestCode() {
        // Keeps only the low eight bits, giving a code from 0 to 255; for example, a hash of -1
        // becomes 255. The same permission list always gives the same code, which is how a result
        // is matched to its request.
        return Arrays.hashCode(permissionChecker.getPermissions()) & 0b11111111;
    }

}
