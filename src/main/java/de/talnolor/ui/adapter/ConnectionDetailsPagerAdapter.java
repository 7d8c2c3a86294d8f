/*
 * Pages horizontally through the connections of a ConnectionGroups. A scroll-up page comes first
 * when earlier connections exist, and a scroll-down page comes last when later ones exist, but
 * only while the feature setting is on. setConnections fixes the page count and has to run before
 * the pager asks for pages, since instantiateItem reads the stored groups. instantiateItem maps
 * each page to a header or a connection and mirrors the connection index for right-to-left
 * layouts.
 */
package de.talnolor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.utils.AndroidUtils;

public class ConnectionDetailsPagerAdapter extends PagerAdapter {
    private AppContext activity;
    private ConnectionGroups connections;
    private ConnectionRequest request;
    private int pageCount = 0;
    /**
     * True for right-to-left layouts; read once at construction.
     */
    private boolean reversed;

    public ConnectionDetailsPagerAdapter(AppContext activity) {
        this.activity = activity;
        reversed = AndroidUtils.isRtl(activity.getContext());
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        //always return POSITION_NONE so all pages are recreated when the data set changes
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View layout;
        Connection con;
        int rtlPosition;
        // Shifts pages by one so that the scroll-up page sits at -1 and connections start at 0.
        if (connections.hasEarlier() && AppSettings.getInstance().isFeatureEnabled()) {
            position -= 1;
        }

        // Mirrored index, e.g. with 3 connections position 0 shows connection 2; the header pages
        // are not mirrored.
        rtlPosition = connections.getCount()-1-position;

        if (position == -1) {
            layout = LayoutInflater.from(activity.getContext()).inflate(R.layout.haf_view_connection_details_header_scrollup,container, false);
            container.addView(layout, 0);
        } else if (position == connections.getCount()) {
            layout = LayoutInflater.from(activity.getContext()).inflate(R.layout.haf_view_connection_details_header_scrolldown,container, false);
            container.addView(layout, 0);
        } else {
            ConnectionView v = (ConnectionView) LayoutInflater.from(activity.getContext()).inflate(R.layout.haf_view_connection_detail_head,container, false);
            layout = v;
            v.setWalkInfoVisible(false);
            v.setClickable(false);

            con = connections.getConnection(this.reversed ? rtlPosition : position);
            v.setConnection(this.request, con, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);

            container.addView(layout, 0);
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setConnections(ConnectionGroups connectionGroups) {
        this.connections = connectionGroups;
        pageCount = connectionGroups.getCount();
        // The same condition as in instantiateItem adds the leading page, so the offset there
        // matches this count.
        if (connectionGroups.hasEarlier() && AppSettings.getInstance().isFeatureEnabled()) {
            pageCount++;
        }
        if (connectionGroups.hasLater() && AppSettings.getInstance().isFeatureEnabled()) {
            pageCount++;
        }
    }

}
