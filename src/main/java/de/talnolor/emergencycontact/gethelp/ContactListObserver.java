/*
 * Passes each new contact list from the repository to the activity's adapter and redraws all rows.
 * A null list empties the view because the item count becomes 0.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

class ContactListObserver implements Observer<ItemList<EmergencyContact>> {
	final GetHelpActivity activity;

	ContactListObserver(GetHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(@Nullable ItemList<EmergencyContact> contacts) {
		activity.adapter.setContacts(contacts);
		activity.adapter.notifyDataSetChanged();
	}
}
