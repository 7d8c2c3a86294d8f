/*
 * Onboarding variant of the take-me-there edit actions. A duplicate name only shows a toast, and
 * closing the editor means advancing the onboarding through the page's stored next action.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereEditActions;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;

class TakeMeThereActions extends KidsAppTakeMeThereEditActions
{
	final TakeMeThereOnboardingPage page;

	TakeMeThereActions(TakeMeThereOnboardingPage page, AppContext appContext, KidsAppTakeMeThereItemEditModel viewModel, Screen fragment, Screen dialog) {
		super(appContext, viewModel, fragment, dialog);
		this.page = page;
	}

	@Override
	protected void confirmNameExists(Runnable callback) {
		// The toast includes the entered name, and the callback passed in is never run.
		Toast.makeText(page.context, page.context.getString(R.string.haf_kids_onboarding_tmt_name_exists, editModel.getName()), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void closeEditor() {
		// nextAction stays null until onNext has run once, so a close before that does nothing.
		if (page.nextAction != null) {
			page.nextAction.run();
		}
	}
}
