/*
 * Keeps the emergency-contact edit model in step with the stored contact list. On each change the
 * first contact is loaded into the editor, and an empty or null list clears it.
 */
package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

class ContactsObserver implements Observer<ItemList<EmergencyContact>>
{
	final EmergencyContactOnboardingPage fragment;

	ContactsObserver(EmergencyContactOnboardingPage page) {
		fragment = page;
	}

	@Override
	public void onChanged(@Nullable ItemList<EmergencyContact> contacts) {
		if (contacts != null && contacts.getCount() > 0) {
			fragment.emergencyContactViewModel.getEditViewModel().setContact(contacts.getItem(0));
		} else {
			// The cast selects the EmergencyContact overload of setContact for the null argument.
			fragment.emergencyContactViewModel.getEditViewModel().setContact((EmergencyContact) null);
		}
	}
}
