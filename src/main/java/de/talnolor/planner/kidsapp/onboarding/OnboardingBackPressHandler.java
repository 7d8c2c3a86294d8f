/*
 * A back press steps to the previous onboarding page; on the first page it falls through to
 * ScreenEventListener's default back handling.
 */
package de.talnolor.planner.kidsapp.onboarding;

import de.talnolor.utils.ScreenEventListener;

class OnboardingBackPressHandler extends ScreenEventListener
{
	final OnboardingFragment pageFragment;

	public OnboardingBackPressHandler(OnboardingFragment fragment) {
		super(fragment.appContext, fragment, null);
		pageFragment = fragment;
	}

	@Override
	public void onBackPressed() {
		if (pageFragment.pager.getCurrentItem() > 0) {
			pageFragment.viewModel.setPageIndex(pageFragment.pager.getCurrentItem() - 1);
		} else {
			super.onBackPressed();
		}
	}
}
