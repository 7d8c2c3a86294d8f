/*
 * Handles the permission snackbar's action by opening the system settings page for this app, using
 * the context of the owning edit actions.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.view.View;

import de.talnolor.utils.AndroidUtils;

class AppSettingsClickListener implements View.OnClickListener {
    final TakeMeThereEditActions owner;

    AppSettingsClickListener(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The owner's context is read at click time.
        AndroidUtils.openAppSettings(owner.app.getContext());
    }
}
