/*
 * Intercepts screen button clicks on the contact editor. A back press while saving is enabled asks
 * the user whether to leave without saving. Every other click, including back when saving is
 * disabled, goes to the default handling.
 */
package de.talnolor.emergencycontact.edit;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ScreenEventListener;

class UnsavedChangesHandler extends ScreenEventListener {
	final ContactEditFragment screen;

	UnsavedChangesHandler(ContactEditFragment screen, Screen navigator) {
		super(screen.appContext, screen, navigator);
		this.screen = screen;
	}

	@Override
	public void onButtonClick(ScreenButton button, Screen navigator) {
		// A null value means the state is not yet computed; it counts as false, so back proceeds
		// without asking.
		Boolean saveButtonVisible = screen.viewModel.getSaveEnabled().getValue();
		if ((button == backButton && saveButtonVisible != null && saveButtonVisible)) {
			// Hides the keyboard before showing the dialog. "Stay" has a null listener, so it only
			// closes the dialog and the editor remains.
			AndroidUtils.hideKeyboard(screen.getContext(), screen.rootView);
			new AlertDialog.Builder(screen.getContext())
					.setMessage(R.string.haf_emergency_ask_leave_without_save)
					.setPositiveButton(R.string.haf_kids_leave, new LeaveClickListener(this))
					.setNegativeButton(R.string.haf_kids_stay, null)
					.show();
		} else {
			super.onButtonClick(button, navigator);
		}
	}
}
