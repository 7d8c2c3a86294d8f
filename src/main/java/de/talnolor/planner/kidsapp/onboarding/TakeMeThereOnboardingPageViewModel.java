/*
 * Take-me-there edit model extended with onboarding texts and a completion LiveData.
 * pageInputComplete starts from isInputComplete at construction. After that, InputCompleteCallback
 * updates it whenever data-binding property 35 changes. Each of the three page texts notifies its
 * own binding property when it is set.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.utils.binding.InitialValueLiveData;

public class TakeMeThereOnboardingPageViewModel extends KidsAppTakeMeThereItemEditModel implements OnboardingPageCompletion
{
	private Spannable pageDescription;
	private Spannable nameHint;
	private Spannable locationHint;
	@NonNull
	final MutableLiveData<Boolean> pageInputComplete;

	TakeMeThereOnboardingPageViewModel(@NonNull Context context, @NonNull TakeMeThereItem item) {
		super(context, item);
		// Seeded from the item's current state, so the first observer receives a value before any
		// edit.
		pageInputComplete = new InitialValueLiveData<>(isInputComplete());
		applyDefaultName();
	}

	private void applyDefaultName() {
		// Registers the completion callback; without it, pageInputComplete would keep its initial
		// value.
		addOnPropertyChangedCallback(new InputCompleteCallback(this));
	}

	public Spannable getPageDescription() {
		return pageDescription;
	}

	void setPageDescription(Spannable description) {
		pageDescription = description;
		notifyPropertyChanged(59);
	}

	public Spannable getNameHint() {
		return nameHint;
	}

	void setNameHint(Spannable hint) {
		nameHint = hint;
		notifyPropertyChanged(55);
	}

	public Spannable getLocationHint() {
		return locationHint;
	}

	void setLocationHint(Spannable hint) {
		locationHint = hint;
		notifyPropertyChanged(42);
	}

	@NonNull
	@Override
	public LiveData<Boolean> getPageInputComplete() {
		return pageInputComplete;
	}

}
