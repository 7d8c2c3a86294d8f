/*
 * Listener registry that GetHelpActivity hands to PermissionRequester. Both methods are empty, so
 * listeners passed in are not stored.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.app.permission.PermissionRequestRegistry;
import de.talnolor.app.permission.PermissionResultListener;

class ActivityPermissionRegistry implements PermissionRequestRegistry {
	final GetHelpActivity activity;

	ActivityPermissionRegistry(GetHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void registerListener(PermissionResultListener listener) {
	}

	@Override
	public void unregisterListener(PermissionResultListener listener) {
	}
}
