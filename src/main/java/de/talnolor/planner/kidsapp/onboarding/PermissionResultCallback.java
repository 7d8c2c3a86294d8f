/*
 * Result handler for the location permission page. When every requested permission is granted it
 * runs the stored next step; otherwise it shows the settings dialog and the user stays on the
 * page.
 */
package de.talnolor.planner.kidsapp.onboarding;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionResultMap;

class PermissionResultCallback implements PermissionCallback
{
	final LocationPermissionOnboardingPage page;
	final Runnable onResult;

	PermissionResultCallback(LocationPermissionOnboardingPage page, Runnable runnable) {
		this.page = page;
		onResult = runnable;
	}

	@Override
	public void onPermissionsChecked(PermissionResultMap results) {
		if (results.allGranted()) {
			onResult.run();
		} else {
			page.showSettingsDialog();
		}
	}
}
