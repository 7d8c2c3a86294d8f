package de.talnolor.app.permission;

/**
 * Interface for checking permissions.
 *
 */
public interface PermissionChecker {

    /**
     * Get the permissions of the permission checker.
     * @return the permissions used in this checker
     */
    String[] getPermissions();

    /**
     * Check if all the required permissions is granted.
     * @return a permission check result which holds the required permission
     * name in combination with the permission check result.
     */
    PermissionResultMap checkPermissions();

    /**
     * Requests permission.
     * @param callback the callback to notify after the request
     */
    void requestPermissions(PermissionCallback callback);

    /**
     * Checks if all required permissions are available.
     * @return true if all required permissions are granted. Else false.
     */
    boolean hasAllPermissions();

    /**
     * Returns whether the permission checker uses custom request.
     * @return true if permissions are requested through requestPermissions(PermissionCallback) below API 23.
     */
    boolean usesCustomRequest();
}
