/*
 * Fills the abstract connection header from a ConnectionRequest: the start and target names, the
 * request's time on only the side the request asks for, and its date. The duration, changes and
 * price parts are left out. setRequest stores the request and calls updateViews. refresh re-reads
 * the stored favourite state before the base refresh chooses the matching icon. The favourite
 * button is always visible, and its clicks go to a FavoriteButtonClickListener built for this
 * view.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.DisplayFormatter;

/**
 * Header of the connection overview: start and destination of the search with its time and date, and the
 * favourite button that keeps the search (with OVERVIEW_SHOW_FAVORITE_MENU: a menu for the search and its places).
 */
public class ConnectionOverviewHeaderView extends ConnectionHeaderView {

    /**
     * Set by setRequest. The getters read connectionRequest directly, so setRequest must run
     * before any update does.
     */
    AppContext appContext;
    ConnectionRequest connectionRequest;
    /**
     * Cached by refresh and read by getFavoriteIcon and isFavorite. It stays false until the first
     * refresh.
     */
    boolean isFavorite;

    public ConnectionOverviewHeaderView(Context context) {
        super(context);
    }

    public ConnectionOverviewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the search and whether it is a favourite. */
    public void setRequest(AppContext appContext, ConnectionRequest request) {
        this.appContext = appContext;
        this.connectionRequest = request;
        updateViews();
    }

    @Override
    void refresh() {
        // the favourite state as stored, also after a choice in the favourite menu
        isFavorite = FavoriteManager.isRequestFavorite(connectionRequest, false);
        // Comes after isFavorite is set, because the base refresh calls getFavoriteIcon, which
        // reads it.
        super.refresh();
    }

    private String name(Location location) {
        return location != null ? location.getName() : null;
    }

    private String time(boolean departure) {
        DateTime dateTime = connectionRequest.getDateTime();
        // The time appears on one side only. For a departure request, time(true) gives the
        // formatted time and time(false) gives null; for an arrival request it is the reverse.
        // With no date-time both are null.
        return dateTime != null && connectionRequest.isDeparture() == departure ? DisplayFormatter.formatTimeNoSeconds(getContext(), dateTime) : null;
    }

    @Override
    protected String getDepartureStationName() {
        return name(connectionRequest.getStart());
    }

    @Override
    protected String getDepartureTime() {
        return time(true);
    }

    @Override
    protected String getDepartureDescription() {
        return getDepartureStationName();
    }

    @Override
    protected String getArrivalStationName() {
        return name(connectionRequest.getTarget());
    }

    @Override
    protected String getArrivalTime() {
        return time(false);
    }

    @Override
    protected String getArrivalDescription() {
        return getArrivalStationName();
    }

    @Override
    protected String getDate() {
        DateTime dateTime = connectionRequest.getDateTime();
        return dateTime != null ? DisplayFormatter.formatDate(getContext(), dateTime) : null;
    }

    @Override
    protected String getDurationDescription() {
        // getDurationText skips these null parts, so the duration line shows only the date.
        return null;
    }

    @Override
    protected String getChangesDescription() {
        return null;
    }

    @Override
    protected String getPrice() {
        return null;
    }

    @Override
    protected Drawable getFavoriteIcon() {
        // Picks the active or inactive icon from the value cached by the latest refresh.
        return ContextCompat.getDrawable(getContext(), isFavorite ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }

    @Override
    protected boolean isFavoriteButtonVisible() {
        return true;
    }

    @Override
    protected boolean isFavorite() {
        return isFavorite;
    }

    @Override
    protected View.OnClickListener getFavoriteClickListener() {
        return new FavoriteButtonClickListener(this);
    }
}
