/*
 * Reads every postal address the contacts provider exposes and turns each into a map of name,
 * trimmed address and photo bitmap. queryContacts walks a cursor over the address rows sorted by
 * display name and calls loadContactPhoto once for each row it keeps. A contact with several
 * addresses therefore yields several entries, each with its own photo decode. Without the contacts
 * permissions the result is an empty list.
 */
package de.talnolor.android;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import de.talnolor.app.permission.ContactsPermissionChecker;
import de.talnolor.utils.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactAccessorNewApi extends ContactAccessor {

    /**
     * Replaced with a fresh list on every queryContacts call, so a list already returned is not
     * refilled by a later call.
     */
    private ArrayList<HashMap<String, Object>> contacts;

    @Override
    public ArrayList<HashMap<String, Object>> queryContacts(Context context) {
        contacts = new ArrayList<>();
        // Missing permission is not treated as an error: the caller just gets an empty list.
        if (!new ContactsPermissionChecker(context).hasAllPermissions()) {
            return contacts;
        }
        Cursor cursor = null;
        // Any exception from the query or the loop ends it early, and the entries gathered so far
        // are still returned; the cursor is closed either way.
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,
                            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                    }, null, null,
                    ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME);
            if ((cursor != null) && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID));
                    String n = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME));
                    String a = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                    // Rows lacking a name or an address are skipped; the map stores the name under
                    // "n", the trimmed address under "a" and the photo, possibly null, under "p".
                    if ((n != null) && (a != null)) {
                        HashMap<String, Object> contact = new HashMap<>();
                        contact.put("n", n);
                        contact.put("a", a.trim());
                        Bitmap p = loadContactPhoto(context.getContentResolver(), id);
                        contact.put("p", p);
                        contacts.add(contact);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // ignore failing contact lookup
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Loads contact photo for contact with given contact id
     *
     * @param cr        application's content resolver
     * @param contactId contact to load photo for
     * @return contact photo as Bitmap or null if none found
     */
    public static Bitmap loadContactPhoto(ContentResolver cr, long contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
        // A contact without a photo yields no stream, hence a null bitmap.
        if (input == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(input);
        } finally {
            StreamUtils.closeQuietly(input);
        }
    }
}
