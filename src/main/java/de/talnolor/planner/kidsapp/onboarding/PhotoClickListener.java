/*
 * A photo click on the emergency contact page opens the contact photo menu through the hosting
 * fragment's fragment manager.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

class PhotoClickListener implements android.view.View.OnClickListener
{
	final EmergencyContactOnboardingPage fragment;

	PhotoClickListener(EmergencyContactOnboardingPage page) {
		fragment = page;
	}

	@Override
	public void onClick(View v) {
		fragment.emergencyContactActions.showImageMenu(fragment.fragment.getFragmentManager());
	}
}
