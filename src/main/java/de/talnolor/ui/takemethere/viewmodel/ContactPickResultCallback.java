/*
 * Handles the contact picker's result for a favourite's icon. It first unregisters itself from the
 * activity. It then sets the contact's photo as the bitmap, or, without a usable photo, sets short
 * initials taken from the display name. Results with other request codes pass untouched.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import de.talnolor.app.ActivityResultCallback;
import de.talnolor.utils.TakeMeThereIconProvider;

import java.io.InputStream;

/**
 * The contact picked for a favourite's icon: its photo becomes the icon, or, without a photo, the initials of its
 * name.
 */
class ContactPickResultCallback implements ActivityResultCallback {

    static final int REQUEST_CONTACT = 555;

    final TakeMeThereEditActions owner;

    ContactPickResultCallback(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are left alone and keep this listener registered.
        if (requestCode != REQUEST_CONTACT) return;
        // Removed before the result is checked, so a cancelled pick also ends the listening.
        owner.app.getActivity().removeActivityResultListener(this);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        ContentResolver resolver = owner.app.getContext().getContentResolver();
        Uri contact = data.getData();
        try (InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact)) {
            // A stream that cannot be decoded gives a null bitmap and falls through to the
            // initials.
            Bitmap bitmap = photo == null ? null : BitmapFactory.decodeStream(photo);
            if (bitmap != null) {
                owner.setBitmap(bitmap);
                return;
            }
        } catch (java.io.IOException | RuntimeException e) {
            // no photo: fall back to the initials
        }
        // Reached when there is no photo, it cannot be decoded, or reading it failed. A contact
        // without a display name leaves the initials unchanged.
        try (Cursor cursor = resolver.query(contact, new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                owner.editModel.setInitials(TakeMeThereIconProvider.getShortInitials(cursor.getString(0)));
            }
        }
    }
}
