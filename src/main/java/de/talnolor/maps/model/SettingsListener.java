package de.talnolor.maps.model;

/**
 * Told by a map settings page when the user changed one of its settings.
 */
public interface SettingsListener {
    void onSettingsChanged(String key);
}
