/*
 * PermissionRequester registers here before a system request and unregisters when its result
 * arrives.
 */
package de.talnolor.app.permission;

public interface PermissionRequestRegistry {
    void registerListener(PermissionResultListener listener);
    void unregisterListener(PermissionResultListener listener);
}
