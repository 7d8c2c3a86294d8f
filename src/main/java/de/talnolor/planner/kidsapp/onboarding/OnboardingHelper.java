/*
 * Decides whether to show onboarding. It does so only when the KIDSAPP_ENABLE_ONBOARDING setting
 * is on (it defaults to false) and either onboarding was never marked done or not all location
 * permissions are granted.
 */
package de.talnolor.planner.kidsapp.onboarding;

import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ProfileManager;
import de.talnolor.app.permission.LocationPermissionChecker;

public class OnboardingHelper
{
	public static boolean isOnboardingNeeded(AppContext appContext) {
		boolean settingEnabled = AppSettings.getInstance().getBoolean("KIDSAPP_ENABLE_ONBOARDING", false);
		return settingEnabled
				&& (!ProfileManager.getInstance().isOnboardingDone() || !new LocationPermissionChecker(appContext.getContext()).hasAllPermissions());
	}

	public static void markOnboardingDone() {
		ProfileManager.getInstance().setOnboardingDone();
	}
}
