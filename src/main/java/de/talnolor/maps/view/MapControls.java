package de.talnolor.maps.view;

import de.talnolor.data.DateTime;
import de.talnolor.maps.listener.QuickSelectionListener;
import de.talnolor.maps.pojo.QuickSelectionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The state of a map's controls: the checked layer and view-mode items, the time shown (null:
 * now), the traffic mode (-1: off) and the live-map replay. Each change is told to the quick
 * selection listeners.
 */
public class MapControls {
    private final Set<QuickSelectionItem> checked = new HashSet<>();
    private final List<QuickSelectionListener> listeners = new ArrayList<>();
    private DateTime dateTime;
    private int trafficMode = -1;
    private LiveMapHistoricController playback;

    public void addQuickSelectionListener(QuickSelectionListener listener) {
        listeners.add(listener);
    }

    public void setItemChecked(QuickSelectionItem item, boolean isChecked) {
        if (isChecked ? checked.add(item) : checked.remove(item)) {
            notifyChanged("item");
        }
    }

    public boolean isItemChecked(QuickSelectionItem item) {
        return checked.contains(item);
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
        notifyChanged("time");
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setTrafficMode(int trafficMode) {
        this.trafficMode = trafficMode;
        notifyChanged("traffic");
    }

    public int getTrafficMode() {
        return trafficMode;
    }

    public void setPlayback(LiveMapHistoricController playback) {
        this.playback = playback;
    }

    public LiveMapHistoricController getPlayback() {
        return playback;
    }

    public void notifyChanged(String reason) {
        for (QuickSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onQuickSelectionChanged(reason);
        }
    }
}
