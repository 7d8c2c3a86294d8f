/*
 * A CompletionListener whose onComplete does nothing; the stored adapter is never read.
 */
package de.talnolor.android;

/**
 * Callback doing nothing
 */
class NoOpCallback implements CompletionListener {

    final LocationSearchAdapter owner;

    NoOpCallback(LocationSearchAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onComplete() {

    }
}
