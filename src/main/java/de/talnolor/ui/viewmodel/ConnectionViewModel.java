/*
 * Turns one connection into the texts and flags of an overview row. The same private helpers serve
 * both departure and arrival: a boolean picks the stop's departure or arrival fields. Clicks are
 * passed on to an optional listener.
 */
package de.talnolor.ui.viewmodel;

import android.text.Spannable;
import android.text.SpannableString;

import de.talnolor.data.Connection;
import de.talnolor.data.RouteEntry;
import de.talnolor.format.SpannableFormatter;
import de.talnolor.ui.listener.ConnectionItemListener;

/**
 * A connection row of the overview: departure and arrival times (with the real-time line when a time changed) and
 * the departure stop. A tap goes to the item listener.
 */
public class ConnectionViewModel {

    private final SpannableFormatter formatter;
    private final Connection connection;
    /**
     * Optional; onItemClick does nothing while it is unset.
     */
    private ConnectionItemListener listener;

    public ConnectionViewModel(SpannableFormatter formatter, Connection connection) {
        this.formatter = formatter;
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setOnItemClickListener(ConnectionItemListener listener) {
        this.listener = listener;
    }

    public void onItemClick() {
        if (listener != null) listener.onConnectionClick(connection);
    }

    public Spannable getFromDepartureStopText() {
        return new SpannableString(connection.getDepartureStop().getLocation().getName());
    }

    public Spannable getDepartureTime() {
        return time(connection.getDepartureStop(), true, false);
    }

    public Spannable getArrivalTime() {
        return time(connection.getArrivalStop(), false, false);
    }

    public Spannable getDepartureRtText() {
        return time(connection.getDepartureStop(), true, true);
    }

    public Spannable getArrivalRtText() {
        return time(connection.getArrivalStop(), false, true);
    }

    public boolean isDepartureRtVisible() {
        return changed(connection.getDepartureStop(), true);
    }

    public boolean isArrivalRtVisible() {
        return changed(connection.getArrivalStop(), false);
    }

    /** The planned time, or the real-time line (the delay) under it. */
    private Spannable time(RouteEntry entry, boolean departure, boolean realtime) {
        // The canceled flag is taken from the same direction as the time, so a cancelled departure
        // does not mark the arrival time.
        boolean canceled = departure ? entry.isDepartureCanceled() : entry.isArrivalCanceled();
        return realtime ? formatter.formatSpannableFully(entry, departure, canceled, true)
                : formatter.formatSpannableDetailed(entry, departure, canceled);
    }

    private static boolean changed(RouteEntry entry, boolean departure) {
        int real = departure ? entry.getRealtimeDepartureTime() : entry.getRealtimeArrivalTime();
        int planned = departure ? entry.getDepartureTime() : entry.getArrivalTime();
        // A negative real time means no real-time data, so the line stays hidden. For example,
        // planned 600 and real 605 shows it; real -1 or real 600 hides it.
        return real >= 0 && real != planned;
    }
}
