package de.talnolor.ui.planner.connectiondetails;

/** Keeps the shown state of the connection (alarms, reminders, stored) up to date. */
class ConnectionStatusObserver implements Runnable {

    final ConnectionDetailsFragment fragment;

    ConnectionStatusObserver(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the current state again. */
    public void refresh() {
        fragment.refreshConnection();
    }

    @Override
    public void run() {
        refresh();
    }
}
