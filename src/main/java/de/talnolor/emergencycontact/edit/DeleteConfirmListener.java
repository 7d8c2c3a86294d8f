package de.talnolor.emergencycontact.edit;

import android.content.DialogInterface;

/**
 * Deletes the contact once confirmed, unless it is one of the fewest contacts that must stay.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactEditFragment screen;

    DeleteConfirmListener(ContactEditFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (screen.viewModel.hasEnoughContacts()) {
            screen.contactStore.deleteContact(screen.navigator);
        } else {
            screen.showDeleteNotAllowedDialog(screen.viewModel.getNameInput().getValue());
        }
    }
}
