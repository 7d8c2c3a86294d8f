/*
 * Observable model of one region channel. The name and the supported flag are fixed. The enabled
 * flag follows a check box through onEnabledChanged, which notifies bound views only on a real
 * change.
 */
package de.talnolor.ui.notification.viewmodel;

import android.databinding.BaseObservable;
import android.widget.CompoundButton;

/** One channel of a region alarm with its check box; unsupported channels cannot be switched. */
public class RegionPushSettings extends BaseObservable {
    private final String channelName;
    private final boolean supported;
    private boolean enabled;

    public RegionPushSettings(String channelName, boolean supported, boolean enabled) {
        this.channelName = channelName;
        this.supported = supported;
        this.enabled = enabled;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A call with the value already stored, for example when the box is set to the state it
     * already shows, returns without notifyChange, so bound views are not refreshed for nothing.
     */
    public void onEnabledChanged(CompoundButton button, boolean checked) {
        if (enabled != checked) {
            enabled = checked;
            notifyChange();
        }
    }
}
