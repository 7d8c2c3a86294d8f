/*
 * Sets the screen title whenever the view model's title changes, resolving the string resource
 * with its format arguments. A null value is ignored and the previous title stays.
 */
package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.utils.binding.FormattedString;

class TitleObserver implements Observer<FormattedString> {
	final ContactEditFragment screen;

	TitleObserver(ContactEditFragment screen) {
		this.screen = screen;
	}

	@Override
	public void onChanged(@Nullable FormattedString formattedString) {
		if (formattedString != null) {
			screen.setTitle(screen.getString(formattedString.stringRes, formattedString.formatArgs));
		}

	}
}
