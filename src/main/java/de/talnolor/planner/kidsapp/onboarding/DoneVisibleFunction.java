package de.talnolor.planner.kidsapp.onboarding;

import android.arch.core.util.Function;

/**
 * The done button shows on the last page only.
 */
class DoneVisibleFunction implements Function<Integer, Boolean>
{
	final OnboardingViewModel viewModel;

	DoneVisibleFunction(OnboardingViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Integer pageIndex) {
		return pageIndex != null && pageIndex == viewModel.pages.size() - 1;
	}
}
