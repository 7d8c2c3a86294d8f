/*
 * Next button handler: it asks the currently shown page to finish its step and passes a runnable
 * that advances the view model by one page.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

class NextClickListener implements android.view.View.OnClickListener
{
	final OnboardingFragment pageFragment;

	NextClickListener(OnboardingFragment fragment) {
		pageFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		pageFragment.pages.get(pageFragment.pager.getCurrentItem()).onNext(new NextPageRunnable(this));
	}
}
