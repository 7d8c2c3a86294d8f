/*
 * Handles Yes in the unsaved-changes dialog by dropping the pending avatar and leaving the edit
 * screen.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.DialogInterface;

class SaveWarningClickListener implements DialogInterface.OnClickListener {
    final AvatarEditWarningHandler owner;

    SaveWarningClickListener(AvatarEditWarningHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reverting before goBack leaves the shared view model holding the saved avatar for
        // whichever screen comes next.
        owner.fragment.viewModel.revertSelection();
        owner.goBack();
    }
}
