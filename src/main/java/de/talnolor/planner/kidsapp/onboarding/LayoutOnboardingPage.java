/*
 * Static onboarding page that only shows a layout resource. The view is inflated once and cached,
 * the page always counts as complete, and onNext advances straight away. Subclasses can override
 * onNext to gate the step, as the location permission page does.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutOnboardingPage extends OnboardingPage
{
	private final OnboardingPageCompletion pageModel = new AlwaysCompleteOnboardingPage();
	private final int layoutResId;
	private View pageView;

	LayoutOnboardingPage(Context context, @LayoutRes int layoutResId) {
		super(context);
		this.layoutResId = layoutResId;
	}

	@Override
	public OnboardingPageCompletion getPageModel() {
		return pageModel;
	}

	@Override
	public View createView(ViewGroup parent) {
		if (pageView == null) {
			pageView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
		}
		return pageView;
	}

	@Override
	public void onNext(@NonNull Runnable next) {
		next.run();
	}
}
