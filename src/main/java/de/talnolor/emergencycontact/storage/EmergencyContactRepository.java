/*
 * Serves the stored emergency contacts to all screens. After every insert, update or delete it
 * reads all rows again and publishes the new list as live data, so observers see the table as it
 * now is. Each change and the re-read after it run under the instance lock, so lists are published
 * in the order the changes were made.
 */
package de.talnolor.emergencycontact.storage;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Looper;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;
import de.talnolor.utils.ItemList;

/**
 * The stored emergency contacts, offered as live data that follows every change.
 */
public class EmergencyContactRepository {
    private static EmergencyContactRepository instance;
    private final EmergencyContactDatabase database;
    private final MutableLiveData<ItemList<EmergencyContact>> contacts = new MutableLiveData<>();

    public static synchronized EmergencyContactRepository getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to an activity.
            instance = new EmergencyContactRepository(new EmergencyContactDatabase(context.getApplicationContext(), "emergency_contacts.db"));
        }
        return instance;
    }

    EmergencyContactRepository(EmergencyContactDatabase database) {
        this.database = database;
        // Publishing once on creation gives observers the stored list before any change is made.
        publish();
    }

    public LiveData<ItemList<EmergencyContact>> getContacts() {
        return contacts;
    }

    public synchronized void addContact(EmergencyContact contact) {
        database.insert(contact);
        publish();
    }

    public synchronized void updateContact(EmergencyContact contact) {
        database.update(contact);
        publish();
    }

    public synchronized void deleteContact(EmergencyContact contact) {
        database.delete(contact);
        publish();
    }

    private void publish() {
        ItemList<EmergencyContact> list = new ItemList<>(database.getAll());
        // setValue may only be called on the main thread; from any other thread, postValue hands
        // the list to the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            contacts.setValue(list);
        } else {
            contacts.postValue(list);
        }
    }
}
