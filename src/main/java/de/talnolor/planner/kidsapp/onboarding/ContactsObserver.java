package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContactEntity;
import de.talnolor.utils.ItemList;

/**
 * Loads only the first stored contact into the edit model. A null or empty list clears it.
 */
class ContactsObserver implements Observer<ItemList<EmergencyContactEntity>>
{
	final EmergencyContactOnboardingPage fragment;

	ContactsObserver(EmergencyContactOnboardingPage page) {
		fragment = page;
	}

	@Override
	public void onChanged(@Nullable ItemList<EmergencyContactEntity> contacts) {
		if (contacts != null && contacts.getCount() > 0) {
			fragment.emergencyContactViewModel.getContactModel().setContact(contacts.getItem(0));
		} else {
			fragment.emergencyContactViewModel.getContactModel().setContact((EmergencyContactEntity) null);
		}
	}
}
