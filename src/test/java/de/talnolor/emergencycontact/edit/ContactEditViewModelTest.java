/*
 * Drives the edit model against the repository singleton. A forever-observer copies each
 * save-enabled value into an array cell that the assertions read. The test first fills in and
 * saves a new contact. It then loads that stored contact, checks that saving stays off until
 * something changes, and saves it again as an update.
 */
package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.talnolor.emergencycontact.ContactDrawables;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing an emergency contact: save is offered only for complete, changed input, and saving
 * adds a new contact or updates the edited one.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactEditViewModelTest {
    @Test
    public void newContactIsAddedAndAnUnchangedOneCannotBeSaved() {
        Context context = RuntimeEnvironment.getApplication();
        EmergencyContactRepository repository = EmergencyContactRepository.getInstance(context);
        ContactEditViewModel model = new ContactEditViewModel(repository, new ContactDrawables(context));
        // A one-element array, because the anonymous observer can only capture an effectively
        // final local and still needs to write the value.
        final Boolean[] saveEnabled = {null};
        model.getSaveEnabled().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                saveEnabled[0] = value;
            }
        });

        // A null contact starts a new one. The value is published at once, so the first assertion
        // already sees false.
        model.setContact(null);
        assertFalse(saveEnabled[0]);
        model.getNameInput().setValue("Dad");
        // A name alone is not enough; a phone number is also required before saving is offered.
        assertFalse(saveEnabled[0]);
        model.getPhoneInput().setValue("0170");
        assertTrue(saveEnabled[0]);
        model.saveContact();
        // The new contact is readable from the repository right after saving, without idling the
        // looper.
        assertEquals(1, repository.getContacts().getValue().getCount());

        model.setContact(repository.getContacts().getValue().getItem(0));
        // Loading the stored contact posts work to the main looper, which must run before its
        // unchanged state turns saving off.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saveEnabled[0]);
        model.getPhoneInput().setValue("0171");
        assertTrue(saveEnabled[0]);
        model.saveContact();
        EmergencyContact stored = repository.getContacts().getValue().getItem(0);
        // Still one contact, now with the new number, so saving an edited contact updates it
        // instead of adding another.
        assertEquals(1, repository.getContacts().getValue().getCount());
        assertEquals("0171", stored.getPhoneNumber());
    }
}
