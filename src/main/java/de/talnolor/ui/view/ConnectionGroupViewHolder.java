/*
 * View holder whose item view is a ConnectionGroupToggleView. onBindViewHolder sets group,
 * selection and click listener through toggleView, and the owning adapter is kept alongside.
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;

public class ConnectionGroupViewHolder extends RecyclerView.ViewHolder {
    final ConnectionGroupAdapter adapter;
    public ConnectionGroupToggleView toggleView;

    public ConnectionGroupViewHolder(ConnectionGroupAdapter adapter, ConnectionGroupToggleView toggleView) {
        super(toggleView);
        this.adapter = adapter;
        this.toggleView = toggleView;

    }
}
