/*
 * Receives the map of permission names to granted flags when a check or request finishes.
 */
package de.talnolor.app.permission;

public interface PermissionCallback {

    void onPermissionsChecked(PermissionResultMap result);

}
