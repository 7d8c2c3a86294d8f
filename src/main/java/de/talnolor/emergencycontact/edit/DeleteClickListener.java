/*
 * Forwards a delete-button click to the fragment, which asks for confirmation instead of deleting
 * right away.
 */
package de.talnolor.emergencycontact.edit;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final ContactEditFragment screen;

	DeleteClickListener(ContactEditFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.showDeleteDialog();
	}
}
