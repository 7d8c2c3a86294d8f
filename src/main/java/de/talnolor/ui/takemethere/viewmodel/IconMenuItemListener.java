/*
 * Maps the choices in the popup icon menu to the matching owner action, then records a tracking
 * event naming which source was picked.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;

class IconMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final TakeMeThereEditActions owner;

    IconMenuItemListener(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The type holds the tracked label for the chosen source; for example, the gallery item
        // logs "album".
        String type = null;

        if (item.getItemId() == R.id.menu_takemethere_icon) {
            type = "icon";
            owner.chooseIcon();
        } else if (item.getItemId() == R.id.menu_takemethere_camera) {
            type = "camera";
            owner.takePhoto();
        } else if (item.getItemId() == R.id.menu_takemethere_gallery) {
            type = "album";
            owner.pickFromGallery();
        } else if (item.getItemId() == R.id.menu_takemethere_initials) {
            type = "initials";
            owner.editInitials();
        } else {
            // Unknown item ids return false without any tracking, so the click is left unhandled.
            return false;
        }

        // This is reached only after one of the four known items was handled.
        Tracker.trackEvent("takemethere-icon-changed", new TrackingEvent("type", type));
        return true;
    }
}
