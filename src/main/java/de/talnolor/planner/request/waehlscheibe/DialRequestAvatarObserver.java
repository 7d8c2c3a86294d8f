/*
 * Sets the drawable of each non-null saved avatar as the face of the draggable avatar in the
 * request screen's drag layout; a null value leaves the current face in place.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.planner.kidsapp.avatar.Avatar;

/**
 * Observer for the avatar
 */
class DialRequestAvatarObserver implements Observer<Avatar> {

    final DialRequestFragment owner;

    DialRequestAvatarObserver(DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable Avatar avatar) {
        if (avatar != null) {
            this.owner.dragLayout.setAvatarFace(avatar.getDrawable());
        }
    }

}
