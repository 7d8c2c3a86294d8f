/*
 * Pushes each new avatar list from the view model into the selection fragment's adapter.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class AvatarListObserver implements Observer<List<Avatar>> {
    final AvatarSelectionFragment fragment;

    AvatarListObserver(AvatarSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<Avatar> avatars) {
        // A null list becomes an empty one. A non-null list is copied, so the adapter never holds
        // the LiveData's own list.
        List<Avatar> list = avatars != null ? new ArrayList<>(avatars) : new ArrayList<>();
        fragment.adapter.setAvatars(list);
    }

}
