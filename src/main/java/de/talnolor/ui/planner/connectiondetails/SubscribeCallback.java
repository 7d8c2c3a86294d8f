package de.talnolor.ui.planner.connectiondetails;

/** Runs when the alarm settings were saved: the alarm state is shown again. */
class SubscribeCallback implements Runnable {

    final ConnectionDetailsFragment fragment;

    SubscribeCallback(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshConnection();
    }
}
