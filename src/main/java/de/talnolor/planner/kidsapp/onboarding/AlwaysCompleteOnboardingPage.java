/*
 * Completion model that reports a page's input as complete from the start, for pages with nothing
 * to fill in.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import de.talnolor.utils.binding.InitialValueLiveData;

class AlwaysCompleteOnboardingPage implements OnboardingPageCompletion
{
	@NonNull
	private final LiveData<Boolean> pageInputComplete = new InitialValueLiveData<>(true);

	@NonNull
	@Override
	public LiveData<Boolean> getPageInputComplete() {
		return pageInputComplete;
	}
}
