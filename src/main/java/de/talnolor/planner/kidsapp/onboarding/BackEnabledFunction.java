package de.talnolor.planner.kidsapp.onboarding;

import android.arch.core.util.Function;

/**
 * Going back is possible from every page but the first.
 */
class BackEnabledFunction implements Function<Integer, Boolean>
{
	final OnboardingViewModel viewModel;

	BackEnabledFunction(OnboardingViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Integer pageIndex) {
		return pageIndex != null && pageIndex > 0;
	}
}
