/*
 * On completion, replaces the owner's searchTask with a new SearchTask for the owner's query as it
 * stands then, and runs it on a new thread.
 */
package de.talnolor.android;

/**
 * Callback to start search
 */
class StartSearchCallback implements CompletionListener {

    final LocationSearchAdapter owner;
    final boolean forceReload;

    StartSearchCallback(LocationSearchAdapter adapter, boolean forceReload) {
        this.owner = adapter;
        this.forceReload = forceReload;
    }

    @Override
    public void onComplete() {
        owner.searchTask = new SearchTask(owner, owner.query, forceReload);
        new Thread(owner.searchTask).start();
    }
}
