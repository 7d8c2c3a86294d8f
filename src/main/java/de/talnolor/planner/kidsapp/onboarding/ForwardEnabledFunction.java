package de.talnolor.planner.kidsapp.onboarding;

import android.arch.core.util.Function;

/**
 * The next button shows on every page but the last.
 */
class ForwardEnabledFunction implements Function<Integer, Boolean>
{
	final OnboardingViewModel viewModel;

	ForwardEnabledFunction(OnboardingViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Integer pageIndex) {
		return pageIndex != null && pageIndex < viewModel.pages.size() - 1;
	}
}
