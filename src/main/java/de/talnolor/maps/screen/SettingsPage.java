package de.talnolor.maps.screen;

import android.support.v4.app.Fragment;

import de.talnolor.maps.model.SettingsListener;

/**
 * One page of the map settings: a fragment with a title and a place in the page order, that
 * reports its changes to the settings listener.
 */
public class SettingsPage extends Fragment {
    private String title;
    private int order;
    protected SettingsListener settingsListener;

    public SettingsPage() {
    }

    public SettingsPage(String title, int order) {
        this.title = title;
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public void setSettingsListener(SettingsListener listener) {
        settingsListener = listener;
    }
}
