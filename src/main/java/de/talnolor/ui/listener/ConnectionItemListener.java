package de.talnolor.ui.listener;

import de.talnolor.data.Connection;

/**
 * A tap on a connection of a list.
 */
public interface ConnectionItemListener {

    void onConnectionClick(Connection connection);
}
