package de.talnolor.ui.stationtable.request;

/**
 * Told when the location of a station board request was set.
 */
public interface RequestEventListener {

    void onRequestEvent(RequestEvent event);
}
