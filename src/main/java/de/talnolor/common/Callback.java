package de.talnolor.common;

/**
 * Told when a piece of work has completed.
 */
public interface Callback {

    void onComplete();
}
