/*
 * Click handler that records the tracking event given at construction and then opens a
 * TariffScreen for the fragment's connection and connection key through the activity.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.tariff.TariffScreen;
import de.talnolor.tracking.Tracker;

/** Quick action "ticket": the fares of the connection. */
class TicketClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;
    private final String trackingEvent;

    TicketClickListener(ConnectionDetailsFragment fragment, String trackingEvent) {
        this.fragment = fragment;
        this.trackingEvent = trackingEvent;
    }

    @Override
    public void onClick(View view) {
        Tracker.trackEvent(trackingEvent);
        // The fragment is passed both to the screen and to showScreenWithMode, with 7 as the last
        // argument.
        fragment.appContext.getActivity().showScreenWithMode(
                new TariffScreen(fragment.appContext, fragment, fragment.connection, fragment.connectionKey), fragment, 7);
    }
}
