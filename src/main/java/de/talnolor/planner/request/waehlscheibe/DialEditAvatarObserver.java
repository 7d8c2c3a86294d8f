/*
 * Passes the drawable of each non-null saved avatar to the edit screen's adapter, which redraws
 * the dial center; a null avatar keeps the previous image.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.planner.kidsapp.avatar.Avatar;

class DialEditAvatarObserver implements Observer<Avatar> {

    final DialEditFragment owner;

    DialEditAvatarObserver(DialEditFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable Avatar avatar) {
        if (avatar != null) {
            this.owner.adapter.setImage(avatar.getDrawable());
        }
    }

}
