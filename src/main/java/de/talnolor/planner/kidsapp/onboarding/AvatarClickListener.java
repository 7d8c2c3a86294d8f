package de.talnolor.planner.kidsapp.onboarding;

import android.view.View;

/**
 * A tap on the avatar picture offers the ways to get a new picture.
 */
class AvatarClickListener implements View.OnClickListener
{
	final AvatarOnboardingPage page;

	AvatarClickListener(AvatarOnboardingPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.avatarController.showImageMenu(page.lifecycleOwner.getFragmentManager(), page.lifecycleOwner);
	}
}
