/*
 * Maps the kids-app bottom sheet icon menu to the owner's icon, camera or gallery action and
 * records which one was picked.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView.OnNavigationItemSelectedListener;
import android.view.MenuItem;

import de.talnolor.android.arriva.R;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;

class IconMenuListener implements OnNavigationItemSelectedListener {
    final KidsAppTakeMeThereEditActions owner;

    IconMenuListener(KidsAppTakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The type holds the tracked label; the gallery item, for example, logs "album".
        String type = null;

        if (item.getItemId() == R.id.kidsapp_action_choose_icon) {
            type = "icon";
            owner.chooseIcon();
        } else if (item.getItemId() == R.id.kidsapp_action_camera) {
            type = "camera";
            owner.takePhoto();
        } else if (item.getItemId() == R.id.kidsapp_action_gallery) {
            type = "album";
            owner.pickFromGallery();
        } else {
            // This menu has no initials entry, so only these three ids are handled. Any other id
            // returns false and skips tracking.
            return false;
        }

        // The event name is the same as the one the popup icon menu uses.
        Tracker.trackEvent("takemethere-icon-changed", new TrackingEvent("type", type));
        return true;
    }
}
