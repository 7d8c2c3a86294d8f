/*
 * Positive button of the leave-without-saving dialog. It dismisses the dialog, then asks the
 * handler to navigate back, which discards unsaved edits.
 */
package de.talnolor.emergencycontact.edit;

import android.content.DialogInterface;

class LeaveClickListener implements DialogInterface.OnClickListener {
	final UnsavedChangesHandler screen;

	LeaveClickListener(UnsavedChangesHandler handler) {
		this.screen = handler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		screen.goBack();
	}
}
