/*
 * The previous button steps back one page; on the first page setPageIndex drops the index -1, so
 * nothing happens.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

class PreviousClickListener implements android.view.View.OnClickListener
{
	final OnboardingFragment pageFragment;

	PreviousClickListener(OnboardingFragment fragment) {
		pageFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		pageFragment.viewModel.setPageIndex(pageFragment.pager.getCurrentItem() - 1);
	}
}
