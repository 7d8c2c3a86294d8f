package de.talnolor.emergencycontact.edit;

import android.view.View;

/**
 * Saves the contact and goes back to the screen before.
 */
class SaveClickListener implements View.OnClickListener {
    final ContactEditFragment screen;

    SaveClickListener(ContactEditFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.viewModel.saveContact();
        screen.contactStore.openContact(screen.navigator);
    }
}
