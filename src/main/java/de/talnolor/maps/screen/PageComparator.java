package de.talnolor.maps.screen;

import java.util.Comparator;

/**
 * Orders map settings pages by their place in the page order.
 */
class PageComparator implements Comparator<SettingsPage> {
    @Override
    public int compare(SettingsPage a, SettingsPage b) {
        return Integer.compare(a.getOrder(), b.getOrder());
    }
}
