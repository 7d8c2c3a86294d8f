package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * The connection header used in details and tariff screens: a {@link ConnectionDetailsHeaderView} that can hide
 * the walk information line.
 */
public class ConnectionView extends ConnectionDetailsHeaderView {

    public ConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConnection(ConnectionRequest request, Connection connection) {
        setData(null, request, connection);
    }

    /**
     * Shows the connection. The section range, flags and component name configure extra rows that this header does
     * not have; the connection is shown whole.
     */
    public void setConnection(ConnectionRequest request, Connection connection, int startSection, int endSection,
                              boolean showProducts, boolean showHeader, Object listener, String componentName, Object extra) {
        setConnection(request, connection);
    }

    public void setWalkInfoVisible(boolean visible) {
        View walkInfo = findViewById(R.id.text_conn_header_ext_info_note);
        if (walkInfo != null) walkInfo.setVisibility(visible ? VISIBLE : GONE);
    }
}
