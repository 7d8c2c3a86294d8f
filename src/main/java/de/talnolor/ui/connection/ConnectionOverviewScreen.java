/*
 * Shows one connection on its own screen. The constructor keeps the connection and the request it
 * answers, sets the title and hooks the screen to its parent through a ScreenEventListener. Each
 * view creation builds a scrolling vertical column: a ConnectionView header filled from request
 * and connection, then a CustomListView whose rows come from a ConnectionDetailsAdapter over the
 * same connection.
 */
package de.talnolor.ui.connection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.app.AppContext;
import de.talnolor.nav.Screen;
import de.talnolor.ui.adapter.ConnectionDetailsAdapter;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ScreenEventListener;

/**
 * A connection at a glance: its header and its sections.
 */
public class ConnectionOverviewScreen extends Screen {

    private final Connection connection;
    /**
     * Used only to fill the header, next to the connection.
     */
    private final ConnectionRequest request;

    public ConnectionOverviewScreen(AppContext appContext, Screen parent, Connection connection, ConnectionRequest request) {
        super(appContext);
        this.connection = connection;
        this.request = request;
        setTitle(R.string.haf_nav_title_connection_overview);
        // The parent reaches only this listener; the screen keeps no reference to it.
        setScreenEventListener(new ScreenEventListener(appContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call builds new views from the stored fields, and no view is kept between calls.
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds one direct child, so the header and the sections share this vertical
        // LinearLayout and scroll together.
        scroll.addView(content);
        ConnectionView header = new ConnectionView(getContext(), null);
        header.setConnection(request, connection);
        content.addView(header);
        CustomListView sections = new CustomListView(getContext());
        sections.setAdapter(new ConnectionDetailsAdapter(appContext, connection));
        content.addView(sections);
        return scroll;
    }
}
