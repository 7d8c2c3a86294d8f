package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Copies the current page's completion into the view model; a null value counts as incomplete.
 */
class PageCompleteObserver implements Observer<Boolean>
{
	final OnboardingViewModel viewModel;

	PageCompleteObserver(OnboardingViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onChanged(@Nullable Boolean complete) {
		viewModel.pageComplete.setValue(complete != null && complete);
	}
}
