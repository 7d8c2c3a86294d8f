/*
 * Holds the onboarding position and derives the button state from it. setPageIndex is the only way
 * to move: it ignores out-of-range or unchanged indices, stores the new index and rewires
 * pageComplete so that it follows only the current page's completion LiveData. backEnabled,
 * forwardEnabled and doneVisible are mapped from the index by separate function classes.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import java.util.List;

class OnboardingViewModel extends ViewModel
{
	@NonNull
	private final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
	@NonNull
	private final LiveData<Boolean> backEnabled = Transformations.map(pageIndex, new BackEnabledFunction(this));
	@NonNull
	private final LiveData<Boolean> forwardEnabled = Transformations.map(pageIndex, new ForwardEnabledFunction(this));
	@NonNull
	final MediatorLiveData<Boolean> pageComplete = new MediatorLiveData<>();
	@NonNull
	private final LiveData<Boolean> doneVisible = Transformations.map(pageIndex, new DoneVisibleFunction(this));
	@NonNull
	final List<OnboardingPage> pages;

	OnboardingViewModel(@NonNull List<OnboardingPage> pages) {
		this.pages = pages;
		setPageIndex(0);
	}

	@NonNull
	LiveData<Boolean> getBackEnabled() {
		return backEnabled;
	}

	@NonNull
	LiveData<Boolean> getForwardEnabled() {
		return forwardEnabled;
	}

	@NonNull
	LiveData<Boolean> getPageComplete() {
		return pageComplete;
	}

	@NonNull
	LiveData<Boolean> getDoneVisible() { return doneVisible; }

	void setPageIndex(int index) {
		if (index < 0 || index >= pages.size())
		{
			return;
		}
		// -1 marks the first call, when no index is stored and no source needs removing. Example:
		// the constructor's setPageIndex(0) sees oldPageIndex -1, so only page 0's source is
		// added.
		int oldPageIndex = pageIndex.getValue() != null ? pageIndex.getValue() : -1;
		if (oldPageIndex != index) {
			pageIndex.setValue(index);
			updateNavigation(oldPageIndex, index);
		}
	}

	private void updateNavigation(int oldIndex, int newIndex) {
		if (oldIndex >= 0) {
			pageComplete.removeSource(getPage(oldIndex).getPageInputComplete());
		}
		// With the six pages the fragment builds, index 5 takes this branch and pageComplete is
		// pinned to false, since that page adds no source.
		if (newIndex == pages.size() - 1) {
			// is this the last page?
			pageComplete.setValue(false);
		} else {
			pageComplete.addSource(getPage(newIndex).getPageInputComplete(), new PageCompleteObserver(this));
		}
	}

	LiveData<Integer> getPageIndex() {
		return pageIndex;
	}

	private OnboardingPageCompletion getPage(int index) {
		return pages.get(index).getPageModel();
	}

}
