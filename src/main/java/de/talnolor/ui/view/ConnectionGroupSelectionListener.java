package de.talnolor.ui.view;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

/**
 * Callback that receives a selected connection group configuration.
 */
public interface ConnectionGroupSelectionListener {
    void onConfigurationSelected(ConnectionGroupConfiguration configration);
}
