/*
 * Keeps the ordered list of connections behind the group planner's rows. A full result from
 * setGroups replaces the list, sorted by the sort mode selected in the planner's sortOptions.
 * prependGroups and appendGroups merge a page in front of or behind the list, skipping connections
 * already in it. The latest groups object is kept as well, so each row that getView builds can
 * open its details with the request and groups it came from. The list methods are synchronized on
 * the adapter, so the list is not read while it changes.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.voice.DescriptionFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The connections of the planner's result groups in order, each with its products: a new result
 * replaces them, earlier ones go in front and later ones behind. The footer shows the title, if there is one.
 */
class GroupResultAdapter extends CustomListAdapter {

    private final GroupPlanner planner;
    private final List<Connection> connections = new ArrayList<>();
    private ConnectionGroups groups;
    private String title;
    private boolean viaAddressAllowed;

    GroupResultAdapter(GroupPlanner planner) {
        this.planner = planner;
    }

    synchronized ConnectionGroups getGroups() {
        return groups;
    }

    /** A new result, in the sort order chosen. */
    synchronized void setGroups(ConnectionGroups groups) {
        // sortBy sorts the object passed in, so getGroups later returns it sorted. On a sort
        // change the planner passes getGroups() back in, which re-sorts the list and rebuilds it.
        this.groups = groups;
        if (groups != null && planner.sortOptions.getSelectedSortMode() != null) {
            groups.sortBy(planner.sortOptions.getSelectedSortMode());
        }
        // A full result starts from an empty list; earlier pages are dropped.
        connections.clear();
        addConnections(groups, 0);
    }

    synchronized void prependGroups(ConnectionGroups groups) {
        this.groups = groups;
        addConnections(groups, 0);
    }

    synchronized void appendGroups(ConnectionGroups groups) {
        this.groups = groups;
        addConnections(groups, connections.size());
    }

    /**
     * Inserts from index on and raises index after each insert, so the groups keep their order.
     * Example: with list [C, D], prepending groups [A, B, C] at 0 gives [A, B, C, D], because C is
     * already listed and is skipped. Null groups add nothing.
     */
    private void addConnections(ConnectionGroups groups, int index) {
        for (int i = 0; groups != null && i < groups.getCount(); i++) {
            if (!connections.contains(groups.getConnection(i))) {
                connections.add(index++, groups.getConnection(i));
            }
        }
    }

    void setTitle(String title) {
        this.title = title;
    }

    /** The settings' via-address flag, reread on each full result. */
    void setViaAddressAllowed(boolean allowed) {
        viaAddressAllowed = allowed;
    }

    @Override
    public synchronized int getCount() {
        return connections.size();
    }

    @Override
    public synchronized View getView(int index, ViewGroup container) {
        final Connection connection = connections.get(index);
        // Captured now, so a click opens the details with the groups this row was built from, even
        // after a later page has replaced the field.
        final ConnectionGroups shown = groups;
        ConnectionView row = new ConnectionView(container.getContext(), null);
        row.setConnection(shown != null ? shown.getRequest() : null, connection);
        row.setContentDescription(DescriptionFormatter.describeConnection(container.getContext(), connection));
        SimpleProductsView products = new SimpleProductsView(container.getContext(), null);
        products.setConnection(connection);
        row.addView(products);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planner.appContext.getActivity().showScreenWithMode(new ConnectionDetailsFragment(planner.appContext,
                        planner, connection, shown, planner.session, false), planner, 7);
            }
        });
        return row;
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        TextView footer = new TextView(planner.appContext.getContext());
        // Until setTitle is called, title is null and the footer shows no text.
        footer.setText(title);
        return footer;
    }
}
