/*
 * Intercepts screen button clicks on the avatar edit screen so that leaving with unsaved changes
 * asks for confirmation first; every other click falls through to the base listener.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.nav.ScreenButton;
import de.talnolor.utils.ScreenEventListener;

class AvatarEditWarningHandler extends ScreenEventListener {

    final AvatarEditFragment fragment;

    public AvatarEditWarningHandler(AvatarEditFragment fragment, Screen screen) {
        super(fragment.appContext, fragment, screen);
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ScreenButton caller, Screen target) {
        // getValue can be null before any value is set, so null is treated the same as having no
        // pending changes.
        Boolean hasPendingChanges = fragment.viewModel.getHasChanges().getValue();

        if (caller == backButton && hasPendingChanges != null && hasPendingChanges) {
            // Yes hands off to SaveWarningClickListener. No has no listener, so the dialog simply
            // closes and the user stays on the edit screen.
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(R.string.haf_kids_dialog_warning)
                    .setPositiveButton(R.string.haf_yes, new SaveWarningClickListener(this))
                    .setNegativeButton(R.string.haf_no, null)
                    .show();
        } else {
            super.onButtonClick(caller, target);
        }

    }
}
