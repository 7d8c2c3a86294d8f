/*
 * Positive button of the location settings dialog: it opens the app's system settings page using
 * the permission page's context.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.content.DialogInterface;

import de.talnolor.utils.AndroidUtils;

class SettingsClickListener implements android.content.DialogInterface.OnClickListener
{
	final LocationPermissionOnboardingPage page;

	SettingsClickListener(LocationPermissionOnboardingPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AndroidUtils.openAppSettings(page.context);
	}
}
