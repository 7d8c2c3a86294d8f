package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.notification.refresh.RefreshCallback;

/** Result of creating the connection alert: the new state is shown, or the error. */
class PushUpdateCallback implements RefreshCallback {

    final ConnectionDetailsFragment fragment;

    PushUpdateCallback(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinished() {
        fragment.refreshConnection();
    }

    @Override
    public void onError(String message) {
        fragment.showError(message);
    }
}
