/*
 * Builds one NearbyJourneyView per journey each time setJourneys is called, serves those prebuilt
 * views to the list, and notifies the change listener after each rebuild.
 */
package de.talnolor.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppContext;
import de.talnolor.data.Journey2;
import de.talnolor.ui.view.NearbyJourneyView;

import java.util.ArrayList;
import java.util.List;

public class NearbyJourneyListAdapter extends CustomListAdapter {

    List<View> journeyViews = new ArrayList<>();
    AppContext app;
    List<Journey2> journeys;

    public NearbyJourneyListAdapter(AppContext app) {
        this.app = app;
    }

    @Override
    public int getCount() {
        return journeyViews.size();
    }

    @Override
    public @Nullable
    View createFooterView(ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        return journeyViews.get(position);
    }

    public void setJourneys(List<Journey2> journeys) {
        // The list is kept by reference and must not be null, because rebuildViews reads its size;
        // getCount stays 0 until the first call.
        this.journeys = journeys;
        rebuildViews();
    }

    private void rebuildViews() {
        // Clearing first means repeated calls replace the views rather than append to them.
        journeyViews.clear();
        for (int ctr = 0; ctr < journeys.size(); ctr++) {
            NearbyJourneyView nearbyView =
                    new NearbyJourneyView(app.getContext());
            nearbyView.setJourney(app, journeys.get(ctr));
            journeyViews.add(nearbyView);
        }
        notifyDataChanged();
    }
}
