package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

/**
 * The model of an onboarding page tells whether its input is complete, which enables the next
 * button.
 */
public interface OnboardingPageCompletion
{
	@NonNull
	LiveData<Boolean> getPageInputComplete();
}
