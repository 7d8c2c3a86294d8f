package de.talnolor.emergencycontact;

import android.content.Context;

import de.talnolor.emergencycontact.edit.ContactEditViewModel;
import de.talnolor.emergencycontact.storage.EmergencyContactRepository;

/**
 * The emergency contact models of a screen: the contact editor over the stored contacts.
 */
public class EmergencyContactViewModel {
    private final ContactEditViewModel editViewModel;

    public EmergencyContactViewModel(Context context) {
        editViewModel = new ContactEditViewModel(EmergencyContactRepository.getInstance(context), new ContactDrawables(context));
    }

    public ContactEditViewModel getEditViewModel() {
        return editViewModel;
    }
}
