/*
 * Supplies the texts and icons of a connection header to its parent class by overriding one getter
 * per field. setData must be called before the getters are used: it stores the request and the
 * connection, picks the departure and arrival stops, and then calls updateViews. Times come from
 * the chosen stops, and real-time values are returned only when present. Date, duration, changes
 * and price come from the connection itself. The departure station name prefers the name stored in
 * the request, and the favorite-related overrides return fixed values.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.PriceFormatter;

/**
 * This view provides an overview of a connection: Departure and arrival stations, travel duration, price...
 */
public class ConnectionDetailsHeaderView extends ConnectionHeaderView {

    /**
     * Assigned only in setData; every getter reads these fields, so they are null until then.
     */
    private Connection connectionData;
    private RouteEntry departureStop, arrivalStop;
    private AppContext dataProvider;
    private DateTime requestTimestamp;

    private ConnectionRequest connection;

    public ConnectionDetailsHeaderView(Context context) {
        super(context);
    }

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Link the header view with the connection data and fill the texts.
     * @param dataProvider The {@link AppContext} instance
     * @param connection The {@link ConnectionRequest} of the connection, may be null
     * @param connectionData The {@link Connection} to show
     */
    public void setData(AppContext dataProvider, @Nullable ConnectionRequest connection, Connection connectionData) {
        this.dataProvider = dataProvider;
        this.connection = connection;
        this.connectionData = connectionData;
        // Defaults to the connection's own end stops, which stay in use when the setting is off or
        // when no section is a Journey.
        this.departureStop = connectionData.getDepartureStop();
        this.arrivalStop = connectionData.getArrivalStop();

        // Scans forward for the first Journey and backward for the last one, so sections of other
        // types at either end are skipped; e.g. for sections walk, train, bus, walk the header
        // uses the train's departure and the bus's arrival.
        if (AppSettings.getInstance().showJourneyStopsInHeader()) {
            for (int i = 0; i < connectionData.getSectionCount(); i++) {
                if (connectionData.getSection(i) instanceof Journey) {
                    departureStop = connectionData.getSection(i).getDepartureStop();
                    break;
                }
            }
            for (int i = connectionData.getSectionCount() - 1; i >= 0; i--) {
                if (connectionData.getSection(i) instanceof Journey) {
                    arrivalStop = connectionData.getSection(i).getArrivalStop();
                    break;
                }
            }
        }

        // Called last, once every field the getters read has been assigned.
        updateViews();
    }

    public void setRequestTimestamp(DateTime timestamp) {
        this.requestTimestamp = timestamp;
        // isFavorite returns false in this class, so the timestamp is only kept in the field.
        if (isFavorite()) {
            FavoriteManager.setRequestTimestamp(connectionData, timestamp);
        }
    }

    @Override
    protected String getDepartureStationName() {
        // A request with a departure name overrides the stop's location name; a null request or a
        // null name falls back to the stop.
        if (connection == null || connection.getDepartureName() == null) {
            return this.departureStop.getLocation().getName();
        } else {
            return connection.getDepartureName();
        }
    }

    @Override
    protected String getDepartureTime() {
        // Formats the planned departure of the chosen stop without seconds.
        return DisplayFormatter.formatTimeNoSeconds(getContext(), new DateTime(0, this.departureStop.getDepartureTime()));
    }

    /** The real-time departure, or null when there is none. */
    @Override
    protected String getDepartureRealTime() {
        int time = this.departureStop.getRealtimeDepartureTime();
        // Any negative value counts as missing; 0 and above are formatted like the planned time.
        return time < 0 ? null : DisplayFormatter.formatTimeNoSeconds(getContext(), new DateTime(0, time));
    }

    @Override
    protected String getDepartureDescription() {
        // The departure description combines time and station name, like the arrival description.
        return getContext().getString(R.string.haf_descr_conn_start_time_station_block, getDepartureTime(), getDepartureStationName());
    }

    @Override
    protected String getArrivalStationName() {
        // Unlike the departure, the arrival name always comes from the stop, never from the
        // request.
        return this.arrivalStop.getLocation().getName();
    }

    @Override
    protected String getArrivalTime() {
        return DisplayFormatter.formatTimeNoSeconds(getContext(), new DateTime(0, this.arrivalStop.getArrivalTime()));
    }

    /** The real-time arrival, or null when there is none. */
    @Override
    protected String getArrivalRealTime() {
        int time = this.arrivalStop.getRealtimeArrivalTime();
        return time < 0 ? null : DisplayFormatter.formatTimeNoSeconds(getContext(), new DateTime(0, time));
    }

    @Override
    protected String getArrivalDescription() {
        // The format string receives the planned arrival time first and the station name second.
        return getContext().getString(R.string.haf_descr_conn_arrival_time_station_block, getArrivalTime(), getArrivalStationName());
    }

    @Override
    protected String getDate() {
        DateTime departureTime = this.connectionData.getDepartureDate();
        // Returns null when the connection has no departure date.
        return (departureTime != null) ? DisplayFormatter.formatDate(getContext(), departureTime) : null;
    }

    @Override
    protected String getDurationDescription() {
        return getContext().getString(R.string.haf_duration_descr, DisplayFormatter.formatDurationValue(getContext(), connectionData.getDuration(), false, true));
    }

    @Override
    protected String getChangesDescription() {
        // The change count is passed as the format argument of the string resource.
        return getContext().getString(R.string.haf_changes_descr, connectionData.getChangeCount());
    }

    @Override
    protected String getPrice() {
        // How the tariff info is formatted, including when it is missing, is left to
        // PriceFormatter.
        return PriceFormatter.formatOverviewPrice(getContext(), connectionData.getTariffInfo());
    }

    @Override
    protected Drawable getFavoriteIcon() {
        // Since isFavorite returns false, this resolves to the inactive icon.
        return ContextCompat.getDrawable(getContext(), isFavorite() ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }

    @Override
    protected boolean isFavoriteButtonVisible() {
        // Together with the next two overrides, this turns the favorite feature off for this
        // header: hidden button, never a favorite, no click listener.
        return false;
    }

    @Override
    protected boolean isFavorite() {
        return false;
    }

    @Override
    protected View.OnClickListener getFavoriteClickListener() {
        return null;
    }

}
