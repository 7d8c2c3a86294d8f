package de.talnolor.android;

/**
 * Callback doing nothing
 */
class NoOpCallback implements SearchCallback {

    final LocationSuggestionAdapter owner;

    NoOpCallback(LocationSuggestionAdapter adapter) {
        this.owner = adapter;
    }

    /**
     * Does nothing on completion, for callers that need a SearchCallback but no follow-up.
     */
    @Override
    public void onComplete() {

    }
}
