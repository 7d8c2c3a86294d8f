package de.talnolor.nav;

import de.talnolor.main.ValueListener;

import java.util.TimerTask;

/**
 * A timer task that hands its value to the listener when it fires.
 */
public class NavigateListener extends TimerTask {

    private final ValueListener listener;
    private final int value;

    public NavigateListener(ValueListener listener, int value, boolean repeat) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        listener.onSelected(value);
    }
}
