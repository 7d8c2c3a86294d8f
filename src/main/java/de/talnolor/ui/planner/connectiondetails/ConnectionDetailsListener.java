package de.talnolor.ui.planner.connectiondetails;

import de.talnolor.data.Connection;

/** Told when the details show another connection, e.g. after paging the head. */
public interface ConnectionDetailsListener {
    void onConnectionChanged(Connection connection);
}
