package de.talnolor.ui.planner.connectiondetails;

/** Runs when the commuter alarm was saved: the alarm state is shown again. */
class IntervalPushCallback implements Runnable {

    final ConnectionDetailsFragment fragment;

    IntervalPushCallback(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshConnection();
    }
}
