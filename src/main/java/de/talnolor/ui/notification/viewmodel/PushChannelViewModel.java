package de.talnolor.ui.notification.viewmodel;

import android.databinding.BaseObservable;

/** A subscribed region channel, shown by name with a delete button. */
public class PushChannelViewModel extends BaseObservable {
    private final String name;

    public PushChannelViewModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
