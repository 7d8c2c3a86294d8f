package de.talnolor.hints.sot;

import de.talnolor.data.ConnectionGroups;

/**
 * A hint about the journey the user is on (search on trip) above its connections.
 */
public interface SotHint {

    void setConnections(ConnectionGroups connections);
}
