/*
 * Applies the view model's page index to the pager after a bounds check against the adapter. It
 * hides the keyboard first so it does not stay open over the next page, and it bypasses the
 * pager's disabled paging.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.AndroidUtils;

class PageIndexObserver implements Observer<Integer>
{
	final OnboardingFragment pageFragment;

	PageIndexObserver(OnboardingFragment fragment) {
		pageFragment = fragment;
	}

	@Override
	public void onChanged(@Nullable Integer pageIndex) {
		if (pageIndex != null
				&& pageIndex >= 0
				&& pageIndex < pageFragment.adapter.getCount()) {
			AndroidUtils.hideKeyboard(pageFragment.appContext.getContext(), pageFragment.pager);
			pageFragment.pager.setCurrentItemIgnoreDisabled(pageIndex);
		}
	}
}
