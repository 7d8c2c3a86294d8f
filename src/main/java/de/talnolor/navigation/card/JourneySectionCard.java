/*
 * Card for one journey section. It shows the product line through a data-binding layout, the
 * departure stop and its time, and where to get off, phrased as the destination on the last
 * section and as an exit otherwise. The head line counts the stops left and shows the ride's
 * duration. It is recomputed on creation, on start and on every manager event or section change
 * while the card is started.
 */
package de.talnolor.navigation.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.android.databinding.HafNavigateSwipeCardProductLineBinding;
import de.talnolor.data.Journey;
import de.talnolor.navigation.manager.AbstractNavigationManager;
import de.talnolor.navigation.manager.NavigationEvent;
import de.talnolor.navigation.manager.NavigationListener;
import de.talnolor.navigation.view.model.ProductLineModel;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.DisplayFormatter;

/**
 * Card for a journey: the product to take, its departure and how many stops are left to ride.
 */
public class JourneySectionCard extends NavigationCard implements NavigationListener {

    private final AbstractNavigationManager navigationState;

    private final Journey journey;

    /**
     * Position of this journey in the connection, compared with the manager's current index to
     * tell whether this journey is being ridden now.
     */
    private final int sectionIndex;

    private final boolean lastSection;

    private TextView headText;

    public JourneySectionCard(AbstractNavigationManager navigationState, Journey journey, int sectionIndex,
                              boolean lastSection) {
        this.navigationState = navigationState;
        this.journey = journey;
        this.sectionIndex = sectionIndex;
        this.lastSection = lastSection;
    }

    @Override
    protected View createCardView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.haf_navigate_swipe_card_journey, container, false);
        ViewGroup lineContainer = (ViewGroup) view.findViewById(R.id.navigate_product_line);
        // Inflates the product line directly into its container, since attach is true.
        HafNavigateSwipeCardProductLineBinding line = HafNavigateSwipeCardProductLineBinding.inflate(inflater, lineContainer, true);
        line.setModel(new ProductLineModel(getContext(), journey));
        ((StopTimeView) view.findViewById(R.id.text_navigate_card_departure)).setStop(journey.getDepartureStop(), true);
        ((TextView) view.findViewById(R.id.text_navigate_card_location)).setText(getString(
                lastSection ? R.string.haf_navigate_card_journey_destination : R.string.haf_navigate_card_journey_exit,
                journey.getArrivalStop().getLocation().getName()));
        headText = (TextView) view.findViewById(R.id.text_navigate_card_head);
        updateHead();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationState.addListener(this);
        // Events sent while the card was stopped were missed because the listener was removed, so
        // the head is refreshed here.
        updateHead();
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationState.removeListener(this);
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        updateHead();
    }

    @Override
    public void onSectionChanged(int from, int to) {
        updateHead();
    }

    /**
     * While this journey is the navigated section, the stops left are counted from the next stop.
     */
    private void updateHead() {
        if (headText == null || getContext() == null) {
            return;
        }
        // Without live progress, every stop after the departure stop counts, e.g. 8 stops give 7.
        int stops = journey.getStopCount() - 1;
        // Progress counts only while running, on this very section, and after a next stop was
        // reported; a paused navigation or another current section falls back to the full count.
        if (navigationState.isRunning() && navigationState.getCurrentIndex() == sectionIndex
                && navigationState.getDelay() > 0) {
            // With the delay as the index of the next stop, 8 stops and a delay of 3 give 8 - 3 =
            // 5 stops left.
            stops = journey.getStopCount() - navigationState.getDelay();
        }
        String duration = DisplayFormatter.formatDurationValue(getContext(), journey.getDuration(), true, journey.getDuration() > 60);
        // stops picks the plural form and is the first format argument; the duration is the
        // second.
        headText.setText(getResources().getQuantityString(R.plurals.haf_navigate_card_journey_head, stops, stops, duration));
    }
}
