/*
 * Click handler for one group toggle. It marks the clicked view selected and asks the adapter to
 * select its configuration. Only when the selection really changed and a toggle layout is set is
 * that layout told about the configuration.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

class ConnectionGroupClickListener implements View.OnClickListener {
    final ConnectionGroupAdapter adapter;
    final ConnectionGroupConfiguration configuration;

    ConnectionGroupClickListener(ConnectionGroupAdapter adapter, ConnectionGroupConfiguration configuration) {
        this.adapter = adapter;
        this.configuration = configuration;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        if(adapter.select(configuration.getId()) && adapter.toggleLayout != null) {
            adapter.toggleLayout.notifyConfigurationChanged(configuration);
        }
    }
}
