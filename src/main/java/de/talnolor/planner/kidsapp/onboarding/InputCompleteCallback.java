/*
 * Bridges data-binding property changes to LiveData. When property id 35 changes, it recomputes
 * isInputComplete and posts the result to the page model's pageInputComplete.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.databinding.Observable;

class InputCompleteCallback extends Observable.OnPropertyChangedCallback
{
	final TakeMeThereOnboardingPageViewModel pageModel;

	InputCompleteCallback(TakeMeThereOnboardingPageViewModel model) {
		super();
		pageModel = model;
	}

	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		if (propertyId == 35) {
			pageModel.pageInputComplete.postValue(pageModel.isInputComplete());
		}
	}
}
