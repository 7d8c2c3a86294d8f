/*
 * Callback that SearchTask runs once a cancelled search has fully wound down.
 */
package de.talnolor.android;

public interface CompletionListener {

    void onComplete();
}
