package de.talnolor.tracking;

/**
 * Tracking of the EOS ticket shop library under a screen name. That library is not part of this
 * build, so nothing is sent.
 */
public class EosTracking {

    private final String name;

    public EosTracking(String name) {
        this.name = name;
    }
}
