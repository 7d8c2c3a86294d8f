package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

/**
 * The done button ends the onboarding: it is marked done, and the app that showed it goes on.
 */
class CloseClickListener implements View.OnClickListener
{
	final OnboardingFragment fragment;

	CloseClickListener(OnboardingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		OnboardingHelper.markOnboardingDone();
		if (fragment.callback != null) {
			fragment.callback.onOnboardingDone();
		}
	}
}
