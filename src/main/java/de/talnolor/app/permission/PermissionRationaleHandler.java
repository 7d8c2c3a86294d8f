package de.talnolor.app.permission;

/**
 * Interface for showing rationale for permissions.
 *
 */
public interface PermissionRationaleHandler {
    /**
     * Both methods receive the map of checked permissions.
     */
    boolean shouldShowRationale(PermissionResultMap missingPermissionMap);
    /**
     * Must eventually call the callback, or the request never continues.
     */
    void showRationale(PermissionResultMap missingPermissionMap, PermissionRationaleCallback callback);
}
