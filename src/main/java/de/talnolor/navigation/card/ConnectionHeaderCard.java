/*
 * Header card for the whole connection: the route from the first section's departure stop to the
 * last section's arrival stop, the total duration and a countdown to departure. While the card is
 * started, it listens to the navigation manager and also refreshes the countdown once a minute
 * through a main-thread Handler. onStop removes both the listener and the pending tick, so no tick
 * outlives the started card.
 */
package de.talnolor.navigation.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.navigation.countdown.CountdownFormatter;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.DisplayFormatter;

/**
 * First card of the pager: where the trip goes, how long it takes and how long until it departs.
 */
public class ConnectionHeaderCard extends NavigationCard implements NavigationListener {

    private final AbstractNavigationManager navigationState;

    private final Connection connection;

    private TextView countdownText;

    /**
     * Bound to the main looper because each tick changes a view.
     */
    private final Handler ticker = new Handler(Looper.getMainLooper());

    /** Counts the minutes down while the card is started. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
            // Reposts itself every 60000 ms, one minute, until onStop removes the callback.
            ticker.postDelayed(this, 60000);
        }
    };

    public ConnectionHeaderCard(AbstractNavigationManager navigationState, Connection connection) {
        this.navigationState = navigationState;
        this.connection = connection;
    }

    @Override
    protected View createCardView(LayoutInflater inflater, ViewGroup container) {
        // The route reads section 0 and section getSectionCount() - 1, so the connection needs at
        // least one section.
        View view = inflater.inflate(R.layout.haf_navigate_swipe_card_header, container, false);
        ((TextView) view.findViewById(R.id.text_navigate_card_location)).setText(getString(
                R.string.haf_navigate_card_header_route,
                connection.getSection(0).getDepartureStop().getLocation().getName(),
                connection.getSection(connection.getSectionCount() - 1).getArrivalStop().getLocation().getName()));
        ((TextView) view.findViewById(R.id.text_navigate_card_duration)).setText(getString(
                R.string.haf_navigate_card_head_duration_format,
                DisplayFormatter.formatDurationValue(getContext(), connection.getDuration(), true, connection.getDuration() > 60)));
        countdownText = (TextView) view.findViewById(R.id.text_navigate_card_head);
        updateCountdown();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationState.addListener(this);
        // Runs the first update at once and schedules the next; each onStart starts one chain and
        // removeCallbacks in onStop ends it.
        tick.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationState.removeListener(this);
        ticker.removeCallbacks(tick);
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        updateCountdown();
    }

    @Override
    public void onSectionChanged(int from, int to) {
        updateCountdown();
    }

    /**
     * The time until the trip departs; none once it has departed.
     */
    private void updateCountdown() {
        // The text view is null until the card view is created, and the context is null once the
        // fragment is detached; in both cases nothing is updated.
        if (countdownText != null && getContext() != null) {
            DateTime now = new DateTime();
            // Departed once the first section's departure time is at or before now, e.g. a
            // departure at 1000 ms and now at 1000 ms hides the countdown.
            boolean departed = ConnectionUtils.getSectionTime(connection, connection.getSection(0), true).getMillis() <= now.getMillis();
            countdownText.setText(new CountdownFormatter(getContext(), connection).formatWrappedCountdown(0, now));
            countdownText.setVisibility(departed ? View.GONE : View.VISIBLE);
        }
    }
}
