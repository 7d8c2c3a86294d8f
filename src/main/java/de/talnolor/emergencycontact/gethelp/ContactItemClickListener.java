package de.talnolor.emergencycontact.gethelp;

/**
 * Hands a row's actions on to the listener that the adapter has at the time of the click.
 */
class ContactItemClickListener implements OnContactActionListener {
    final ContactListAdapter adapter;

    ContactItemClickListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSmsClick(String phoneNumber) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSmsClick(phoneNumber);
        }
    }

    @Override
    public void onCallClick(String phoneNumber) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onCallClick(phoneNumber);
        }
    }
}
