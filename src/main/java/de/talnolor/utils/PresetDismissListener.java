/*
 * On dismissal, clears the static presetDialog reference so that
 * ProfilePresetManager.showPresetDialog is willing to open a dialog again, then calls the optional
 * callback.
 */
package de.talnolor.utils;

import android.content.DialogInterface;

import de.talnolor.app.DismissCallback;

class PresetDismissListener implements DialogInterface.OnDismissListener {

    final ProfilePresetManager manager;
    final DismissCallback callback;

    PresetDismissListener(ProfilePresetManager manager, DismissCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ProfilePresetManager.presetDialog = null;
        if (callback != null) {
            callback.onDismissed();
        }
    }

}
