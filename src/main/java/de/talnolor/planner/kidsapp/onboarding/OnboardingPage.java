/*
 * Base contract for one onboarding step: a completion model that drives the next button, a view
 * for the pager, and onNext, which calls next when the step may advance.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class OnboardingPage
{
	protected final Context context;

	OnboardingPage(Context context) {
		this.context = context;
	}

	public abstract OnboardingPageCompletion getPageModel();

	public abstract View createView(ViewGroup parent);

	public abstract void onNext(@NonNull Runnable next);
}
