/*
 * Presents one stored contact in a get-help row and turns the row's SMS and call taps into calls
 * on an OnContactActionListener, passing the contact's phone number. The listener and the SMS flag
 * are set from within the package; until a listener is set, taps do nothing.
 */
package de.talnolor.emergencycontact.gethelp;

import android.graphics.drawable.Drawable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * One contact row of the get-help screen: photo, name, and the SMS and call buttons.
 */
public class ContactItemViewModel {
    private final EmergencyContact contact;
    /**
     * Only stored here, and false until setSmsButtonEnabled is called.
     */
    private boolean smsButtonEnabled;
    private OnContactActionListener listener;

    public ContactItemViewModel(EmergencyContact contact) {
        this.contact = contact;
    }

    public String getName() {
        return contact.getName();
    }

    public Drawable getContactIcon() {
        return contact.getPhoto();
    }

    public boolean isSmsButtonEnabled() {
        return smsButtonEnabled;
    }

    public void setSmsButtonEnabled(boolean enabled) {
        smsButtonEnabled = enabled;
    }

    void setOnItemClickListener(OnContactActionListener listener) {
        this.listener = listener;
    }

    public void onSendMessage() {
        if (listener != null) {
            listener.onSmsClick(contact.getPhoneNumber());
        }
    }

    public void onCallNow() {
        if (listener != null) {
            listener.onCallClick(contact.getPhoneNumber());
        }
    }
}
