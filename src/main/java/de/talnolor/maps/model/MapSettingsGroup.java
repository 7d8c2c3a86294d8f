package de.talnolor.maps.model;

import de.talnolor.maps.screen.SettingsPage;

import java.util.List;

/**
 * A group of map settings pages that the configuration switches on or off as a whole.
 */
public class MapSettingsGroup {
    private final boolean enabled;
    private final List<SettingsPage> pages;

    public MapSettingsGroup(boolean enabled, List<SettingsPage> pages) {
        this.enabled = enabled;
        this.pages = pages;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<SettingsPage> getPages() {
        return pages;
    }
}
