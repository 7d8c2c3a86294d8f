package de.talnolor.app;

/** Where searches run: on the server, on the device, or both. */
public enum ConnectionMode {
    ONLINE, OFFLINE, HYBRID
}
