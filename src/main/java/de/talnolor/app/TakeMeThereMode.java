package de.talnolor.app;

/** Where the take-me-there bar sits. */
public enum TakeMeThereMode {
    ABOVE, UNDER
}
