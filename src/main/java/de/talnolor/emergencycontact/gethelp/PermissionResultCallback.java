/*
 * Callback given to PermissionRequester for the location permission result. Its method is empty,
 * so the help screen takes no action on the outcome.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionResultMap;

class PermissionResultCallback implements PermissionCallback {
	final GetHelpActivity activity;

	PermissionResultCallback(GetHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPermissionsChecked(PermissionResultMap results) {
	}
}
