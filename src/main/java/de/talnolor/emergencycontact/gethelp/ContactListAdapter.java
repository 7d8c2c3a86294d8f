/*
 * Supplies the rows of the help screen's contact list. Each bind builds a new ContactItemViewModel
 * for the contact at that position. It carries the SMS-enabled flag shared by all rows and a click
 * listener tied to this adapter.
 */
package de.talnolor.emergencycontact.gethelp;

import android.support.annotation.Nullable;

import de.talnolor.android.arriva.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.ui.adapter.base.BaseBindingAdapter;
import de.talnolor.utils.ItemList;

public class ContactListAdapter extends BaseBindingAdapter {
	/**
	 * Null until setContacts is called. getItemCount then reports 0, so getViewModel is not
	 * reached.
	 */
	private ItemList<EmergencyContact> contacts;
	private boolean smsButtonEnabled;
	OnContactActionListener itemClickListener;

	public ContactListAdapter() {
		super(R.layout.haf_view_get_help_contact);

	}

	@Override
	protected Object getViewModel(int position) {
		ContactItemViewModel viewModel = new ContactItemViewModel(contacts.getItem(position));
		viewModel.setSmsButtonEnabled(smsButtonEnabled);
		viewModel.setOnItemClickListener(new ContactItemClickListener(this));
		return viewModel;
	}

	@Override
	public int getItemCount() {
		return contacts == null ? 0 : contacts.getCount();
	}

	/**
	 * Does not refresh the list itself; ContactListObserver calls notifyDataSetChanged afterwards.
	 * setSmsButtonEnabled likewise affects only rows bound after the change.
	 */
	public void setContacts(@Nullable ItemList<EmergencyContact> contacts) {
		this.contacts = contacts;
	}

	public void setItemClickListener(OnContactActionListener listener) {
		itemClickListener = listener;
	}

	public void setSmsButtonEnabled(boolean enabled) {
		this.smsButtonEnabled = enabled;
	}
}
