package de.talnolor.emergencycontact.edit;

import android.view.View;

/**
 * A tap on the photo offers camera or gallery for a new one.
 */
class PhotoClickListener implements View.OnClickListener {
    final ContactEditFragment screen;

    PhotoClickListener(ContactEditFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.contactStore.showImageMenu(screen.getChildFragmentManager());
    }
}
