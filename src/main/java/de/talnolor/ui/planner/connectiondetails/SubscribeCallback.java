package de.talnolor.ui.planner.connectiondetails;

/** Runs when the alarm settings were saved: the details come back and show the alarm state again. */
class SubscribeCallback implements Runnable {

    final ConnectionDetailsFragment fragment;

    SubscribeCallback(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.appContext.getActivity().showScreenWithMode(fragment, null, 9);
        fragment.refreshConnection();
    }
}
