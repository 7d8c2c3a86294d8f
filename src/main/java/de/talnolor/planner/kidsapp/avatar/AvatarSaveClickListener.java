package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

/**
 * Saves the chosen avatar and returns to the screen the editor was opened from.
 */
class AvatarSaveClickListener implements View.OnClickListener {

    final AvatarEditFragment fragment;

    AvatarSaveClickListener(AvatarEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controller.openAvatarSelection(fragment.screen);
    }
}
