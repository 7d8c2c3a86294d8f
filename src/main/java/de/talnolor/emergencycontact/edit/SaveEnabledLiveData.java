/*
 * Combines the name, phone and photo inputs of a ContactEditViewModel into one flag for the save
 * button. Each input is added as a source whose changes call update, which recomputes the flag
 * from all three current values and the stored contact.
 */
package de.talnolor.emergencycontact.edit;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * True while the input is complete (name, phone number, photo) and differs from the stored
 * contact, i.e. while there is something to save.
 */
class SaveEnabledLiveData extends MediatorLiveData<Boolean> {
    final ContactEditViewModel viewModel;

    SaveEnabledLiveData(ContactEditViewModel viewModel) {
        this.viewModel = viewModel;
        // Starts as false, so observers see a disabled button before any input has a value.
        setValue(false);
        watch(viewModel.nameData);
        watch(viewModel.phoneData);
        watch(viewModel.photoData);
    }

    private <T> void watch(LiveData<T> input) {
        addSource(input, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                update();
            }
        });
    }

    void update() {
        String name = viewModel.nameData.getValue();
        String phone = viewModel.phoneData.getValue();
        boolean complete = name != null && name.length() > 0 && phone != null && phone.length() > 0
                && viewModel.photoData.getValue() != null;
        // With no stored contact, complete input is enough; otherwise at least one field must
        // differ. The photo is compared by reference: the same drawable object counts as
        // unchanged, and a newly picked one counts as a change even if it looks the same.
        setValue(complete && (viewModel.storedContact == null
                || !name.equals(viewModel.storedContact.getName())
                || !phone.equals(viewModel.storedContact.getPhoneNumber())
                || viewModel.photoData.getValue() != viewModel.storedContact.getPhoto()));
    }
}
