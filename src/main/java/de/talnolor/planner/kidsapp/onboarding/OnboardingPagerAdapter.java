/*
 * Backs a ViewPager with a list of onboarding pages, and uses each page's own view as the key
 * object the pager keeps for a position, so adding, removing and matching all work on that one
 * view.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One pager page per onboarding page; each page builds its view when the pager needs it.
 */
class OnboardingPagerAdapter extends PagerAdapter
{
	@NonNull
	private final List<OnboardingPage> pages;

	OnboardingPagerAdapter(@NonNull List<OnboardingPage> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// The new view is added to the container and also returned, so destroyItem can remove it
		// later and isViewFromObject can match it by identity.
		View view = pages.get(position).createView(container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
