package de.talnolor.app;

/** How a delayed time is shown. */
public enum DelayTimeFormat {
    SCHEDULED_REAL, SCHEDULED_DELAY, REAL_ICON
}
