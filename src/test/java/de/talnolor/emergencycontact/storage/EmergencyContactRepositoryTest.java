/*
 * Checks that EmergencyContactRepository keeps contacts in an EmergencyContactDatabase file.
 * Contacts added through one repository are read back through another opened on the same file, in
 * the order they were added, with name, number and photo. The second test edits one stored contact
 * and deletes the other, then checks that only the edited one remains, with its new number.
 */
package de.talnolor.emergencycontact.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;
import de.talnolor.utils.ItemList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactRepositoryTest {
    /**
     * The Robolectric application is the context for both the database and the photo's resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every call gives a new repository and database object on the same file name, which is how a
     * later call reads what an earlier one wrote.
     */
    private EmergencyContactRepository open() {
        return new EmergencyContactRepository(new EmergencyContactDatabase(context, "contacts-test.db"));
    }

    @Test
    public void contactsAreKeptWithTheirPhotoAndListedInOrder() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EmergencyContactRepository repository = open();
        repository.addContact(new EmergencyContact("Mum", "0123", new BitmapDrawable(context.getResources(), red)));
        repository.addContact(new EmergencyContact("O'Brien; DROP TABLE x", "0456", null));

        // The rows are read through a fresh repository, so they come from the file rather than
        // from the repository that added them.
        ItemList<EmergencyContact> stored = open().getContacts().getValue();
        assertEquals(2, stored.getCount());
        assertEquals("Mum", stored.getItem(0).getName());
        assertEquals("0123", stored.getItem(0).getPhoneNumber());
        // Pixel (1, 1) of the 4x4 bitmap filled red is still red after the round trip, so the
        // photo itself came back.
        assertEquals(Color.RED, ((BitmapDrawable) stored.getItem(0).getPhoto()).getBitmap().getPixel(1, 1));
        // A name with an apostrophe, a semicolon and SQL words is kept verbatim, and the null
        // photo stays null.
        assertEquals("O'Brien; DROP TABLE x", stored.getItem(1).getName());
        assertNull(stored.getItem(1).getPhoto());
    }

    @Test
    public void updateAndDeleteTouchOnlyTheirContact() {
        EmergencyContactRepository repository = open();
        repository.addContact(new EmergencyContact("A", "1", null));
        repository.addContact(new EmergencyContact("B", "2", null));
        EmergencyContact a = new EmergencyContact(repository.getContacts().getValue().getItem(0));
        EmergencyContact b = repository.getContacts().getValue().getItem(1);

        // Only the contact passed to each call changes: afterwards one row remains, A with its new
        // number.
        a.setPhoneNumber("11");
        repository.updateContact(a);
        repository.deleteContact(b);

        ItemList<EmergencyContact> stored = repository.getContacts().getValue();
        assertEquals(1, stored.getCount());
        assertEquals("A", stored.getItem(0).getName());
        assertEquals("11", stored.getItem(0).getPhoneNumber());
    }
}
