/*
 * Receives the date and direction picked in the product filter dialog and writes them into the
 * controller's shared requestParams. It then refreshes the request model from that request and
 * restarts the search only when built with refreshAfter.
 */
package de.talnolor.planner;

import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;

class ResultUpdateListener implements DataChangeListener {

    final PlannerController planner;
    private final boolean refreshAfter;

    public ResultUpdateListener(PlannerController planner, boolean refreshAfter) {
        this.planner = planner;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public void onDataChanged(DateTime date, boolean forward) {
        planner.requestParams.setDateTime(date);
        planner.requestParams.setDeparture(forward);
        planner.factory.getRequestModel().updateFromConnection(planner.requestParams);
        if (refreshAfter) {
            planner.restartSearch();
        }
    }
}
