/*
 * Returns from the avatar selection screen to the screen stored in the fragment. The choice was
 * already applied to the pending avatar when it was tapped, so nothing is saved here.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

class ConfirmButtonClickListener implements View.OnClickListener {
    final AvatarSelectionFragment fragment;

    ConfirmButtonClickListener(AvatarSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appContext.getActivity().showScreenWithMode(fragment.screen, null, 9);
    }
}
