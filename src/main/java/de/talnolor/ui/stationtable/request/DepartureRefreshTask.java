/*
 * A Runnable that postRefreshResults posts, so the departure selector is refreshed later instead
 * of inside the caller.
 */
package de.talnolor.ui.stationtable.request;

class DepartureRefreshTask implements Runnable {

    final StationTableRequestFragment fragment;

    DepartureRefreshTask(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.departureSelector.refresh();
    }
}
