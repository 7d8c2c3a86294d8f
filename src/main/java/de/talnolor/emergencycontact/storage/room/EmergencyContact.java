/*
 * A plain holder for one contact's fields. It serves both as the row read from or written to the
 * database and as the value shown and edited on screens. The copy constructor keeps the id, so an
 * edited copy still updates or deletes the same row; the photo drawable is shared with the
 * original, not duplicated.
 */
package de.talnolor.emergencycontact.storage.room;

import android.graphics.drawable.Drawable;

/**
 * One emergency contact: name, phone number and photo. The id is the row id in the contact store
 * (0 until stored).
 */
public class EmergencyContact {
    private long id;
    private String name;
    private String phoneNumber;
    private Drawable photo;

    public EmergencyContact(String name, String phoneNumber, Drawable photo) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.photo = photo;
    }

    public EmergencyContact(EmergencyContact other) {
        this(other.name, other.phoneNumber, other.photo);
        this.id = other.id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Drawable getPhoto() {
        return photo;
    }

    public void setPhoto(Drawable photo) {
        this.photo = photo;
    }
}
