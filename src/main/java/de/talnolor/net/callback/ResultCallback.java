package de.talnolor.net.callback;

/**
 * Receives the location looked up for a calendar entry, with the entry's position as the request
 * code.
 */
public interface ResultCallback extends de.talnolor.input.picker.ResultCallback {
}
