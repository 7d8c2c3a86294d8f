/*
 * Feeds the overview list of connections. updateConnections flattens ConnectionGroups into a list.
 * On the first load it refreshes the whole list, and afterwards it dispatches a computed diff.
 * getItem wraps each connection in a fresh ConnectionViewModel whose clicks go to a bridge built
 * around this adapter.
 */
package de.talnolor.planner.overview;

import android.support.v7.util.DiffUtil;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.planner.ScreenFactory;
import de.talnolor.ui.adapter.base.SimpleItemAdapter;
import de.talnolor.ui.listener.ConnectionItemListener;
import de.talnolor.ui.viewmodel.ConnectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class ConnectionAdapter extends SimpleItemAdapter {

    /**
     * Null until the first update, which getItemCount reports as zero items.
     */
    private List<Connection> connections;
    private ScreenFactory resources;
    ConnectionItemListener itemClickListener;

    public ConnectionAdapter(int itemLayoutId, ScreenFactory resources) {
        super(itemLayoutId);
        this.resources = resources;
    }

    @Override
    protected Object getItem(int position) {
        // A new view model is built on each bind, so no per-row state is kept between binds.
        ConnectionViewModel model = new ConnectionViewModel(resources.createOverview(), connections.get(position));
        model.setOnItemClickListener(new ConnectionClickBridge(this));
        return model;
    }

    @Override
    public int getItemCount() {
        return connections != null ? connections.size() : 0;
    }

    public void updateConnections(ConnectionGroups newConnections) {
        List<Connection> oldConnections = this.connections;

        List<Connection> newConnectionList = new ArrayList<>();
        if (newConnections != null) {
            // A null update yields an empty list, which clears all rows.
            for (int i = 0; i < newConnections.getCount(); i++) {
                newConnectionList.add(newConnections.getConnection(i));
            }
        }

        this.connections = newConnectionList;

        // On the first load there is no old list to compare, so every row is redrawn. Afterwards
        // DiffUtil, with move detection on, sends only the changes.
        if (oldConnections == null) {
            notifyDataSetChanged();
        } else {
            DiffUtil.calculateDiff(new ConnectionsDiffCallback(oldConnections, newConnectionList), true)
                    .dispatchUpdatesTo(this);
        }
    }

    public void setItemClickListener(ConnectionItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
