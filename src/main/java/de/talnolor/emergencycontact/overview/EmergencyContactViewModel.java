/*
 * Presents one stored contact as a row of the contact list. Name, phone number and photo are read
 * from the contact on every call, and a tap hands that same contact to the owning screen for
 * editing.
 */
package de.talnolor.emergencycontact.overview;

import android.graphics.drawable.Drawable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * One row of the emergency contact list; a tap opens the contact for editing.
 */
public class EmergencyContactViewModel {
    private final EmergencyContact contact;
    private final EmergencyContactsScreen screen;

    EmergencyContactViewModel(EmergencyContact contact, EmergencyContactsScreen screen) {
        this.contact = contact;
        this.screen = screen;
    }

    public String getContactName() {
        return contact.getName();
    }

    public String getContactPhoneNumber() {
        return contact.getPhoneNumber();
    }

    public Drawable getContactPhoto() {
        return contact.getPhoto();
    }

    public void onItemClick() {
        screen.editContact(contact);
    }
}
