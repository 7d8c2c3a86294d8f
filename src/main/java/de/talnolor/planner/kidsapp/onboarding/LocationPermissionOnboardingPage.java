/*
 * Permission page built on LayoutOnboardingPage's static layout. Pressing next asks for the
 * location permissions and advances only once all of them are granted. Otherwise a non-cancelable
 * dialog offers the app settings.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.app.AlertDialog;
import android.support.annotation.NonNull;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.app.permission.PermissionRequester;

public class LocationPermissionOnboardingPage extends LayoutOnboardingPage
{
	private final PermissionRequester permissionManager;

	public LocationPermissionOnboardingPage(AppContext appContext) {
		super(appContext.getContext(), R.layout.haf_view_kidsapp_onboarding_page_permission);
		permissionManager = new PermissionRequester(appContext.getActivity(), appContext.getActivity(), new LocationPermissionChecker(appContext.getContext()), null, null);
	}

	@Override
	public void onNext(@NonNull Runnable next) {
		// next is handed to PermissionResultCallback, which runs it on a full grant; on refusal
		// the user stays on this page.
		permissionManager.checkPermissionsWithCallback(new PermissionResultCallback(this, next));
	}

	final void showSettingsDialog() {
		// The dialog cannot be dismissed by back or by an outside touch, and its only button opens
		// the settings.
		new AlertDialog.Builder(context).setMessage(R.string.haf_kids_onboarding_allow_locations_in_settings)
				.setPositiveButton(R.string.haf_settings, new SettingsClickListener(this))
				.setCancelable(false)
				.create()
				.show();
	}
}
