package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

/**
 * A tap on the avatar or its edit icon offers the ways to get a new picture.
 */
class AvatarEditClickListener implements View.OnClickListener {

    final AvatarEditFragment fragment;

    AvatarEditClickListener(AvatarEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controller.showImageMenu(fragment.getFragmentManager(), fragment);
    }
}
