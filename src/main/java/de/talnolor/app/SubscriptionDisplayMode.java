package de.talnolor.app;

/** Whether subscription texts name what is chosen or what is left out. */
public enum SubscriptionDisplayMode {
    POSITIVE, NEGATIVE
}
