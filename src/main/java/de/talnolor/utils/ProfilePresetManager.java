package de.talnolor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;
import de.talnolor.app.DismissCallback;
import de.talnolor.common.R;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages preset profile.
 */

public class ProfilePresetManager {

    private Context context;
    private PreferenceStore profileConfig;
    /**
     * Static, so at most one preset dialog is tracked across all managers; PresetDismissListener
     * clears it.
     */
    static AlertDialog presetDialog;

    /**
     * Setup profile management internals.
     * Load preference containers.
     *
     * @param context context
     */
    public ProfilePresetManager(Context context) {
        this.context = context;
        // This store keeps the chosen preset key under "profilenameconfig" and that preset's
        // config string under "storedprofile".
        profileConfig = PreferenceManager.getStore("userprofilemap");
    }

    /**
     * Check whether there are any profile config entries.
     *
     * @return true if one or more profile presets are configured
     */
    public boolean hasPresets() {
        // Presets are numbered from 0 without gaps, so checking the first key is enough.
        return AppConfig.getInstance().hasKey("PROFILE_PRESET0");
    }

    /**
     * Checks whether the preset is currently activated.
     *
     * @return are preset-settings the same as saved settings
     */
    public boolean isProfileSelected() {
        if (profileConfig.contains("profilenameconfig")) {
            String configKey = profileConfig.get("profilenameconfig");
            String presetProfileString = AppConfig.getInstance().getString(configKey);
            // Selected only while the stored string still equals the current config value; a
            // changed preset config deselects it.
            if (presetProfileString != null
                    &&
                    presetProfileString.equals(profileConfig.get("storedprofile"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Show a list of profile choices.
     *
     * @param callback optional callback after dismiss
     */
    public void showPresetDialog(@Nullable DismissCallback callback) {
        // prevent multiple dialogs
        if (presetDialog != null) return;

        String[] presetArray = getPresetNames();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes only through an item click.
        builder.setTitle(R.string.haf_profile_preset_title)
                .setItems(presetArray, new PresetClickListener(this))
                .setCancelable(false)
        ;
        presetDialog = builder.create();
        // The dismiss listener clears presetDialog; without it, no later dialog could open.
        presetDialog.setOnDismissListener(new PresetDismissListener(this, callback));
        presetDialog.show();
    }

    /**
     * Set the currently active profile with the given preset key.
     *
     * @param presetKey preset key to save
     */
    void storePreset(String presetKey) {
        String presetData = AppConfig.getInstance().getString(presetKey);
        profileConfig.put("profilenameconfig", presetKey);
        profileConfig.put("storedprofile", presetData);
    }

    /**
     * Get the names for the stored profile presets.
     *
     * @return array of user profile names
     */
    private String[] getPresetNames() {
        AppConfig appConfig = AppConfig.getInstance();
        List<String> nameList = new ArrayList<>();
        int i = 0;
        // Stops at the first missing number. List position i must equal preset number i, because
        // PresetClickListener builds the key from the position.
        while (appConfig.hasKey("PROFILE_PRESET" + i)) {
            String[] presetConfig = appConfig.getStringArray("PROFILE_PRESET" + i, null);
            // The first element of each preset is the resource name of its display label.
            nameList.add(DisplayFormatter.getStringByName(context, presetConfig[0], -1));
            i++;
        }
        return nameList.toArray(new String[nameList.size()]);
    }

    /**
     * Get the name of the stored user profile.
     * Parses profile name from 'KEY:PROFILENAME'.
     *
     * @return user profile name
     */
    public String getStoredProfileName() {
        if (!isProfileSelected()) return null;
        String storedProfile = profileConfig.get("storedprofile");
        // Without a ':', indexOf returns -1 and the whole stored string is returned.
        return storedProfile.substring(storedProfile.indexOf(":") + 1);
    }
}
