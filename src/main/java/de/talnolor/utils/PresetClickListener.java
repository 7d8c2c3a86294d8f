/*
 * Saves the preset keyed by "PROFILE_PRESET" plus the tapped row index, so row 2 stores
 * PROFILE_PRESET2, then closes the dialog.
 */
package de.talnolor.utils;

import android.content.DialogInterface;

class PresetClickListener implements DialogInterface.OnClickListener {

    final ProfilePresetManager manager;

    PresetClickListener(ProfilePresetManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        manager.storePreset("PROFILE_PRESET" + i);
        dialogInterface.dismiss();
    }

}
