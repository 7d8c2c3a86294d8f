package de.talnolor.planner;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * Receives the outcome of {@link PlannerController#searchConnections}: the request found for the
 * two locations, or an error text.
 */
public interface NavigatePagerAdapter {

    void onRequestCreated(ConnectionRequest request);

    void onError(String message);
}
