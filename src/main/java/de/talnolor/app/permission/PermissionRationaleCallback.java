package de.talnolor.app.permission;

/**
 * Callback for handling permission rationale.
 *
 */
interface PermissionRationaleCallback {
    /**
     * True continues to the system request; false ends with an empty result.
     */
    void onRationaleDismissed(boolean fireRefreshCallback);
}
