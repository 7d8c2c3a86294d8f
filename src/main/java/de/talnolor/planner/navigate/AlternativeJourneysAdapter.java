/*
 * Binds each alternative journey to one row of a fixed list layout, wrapping it in an item view
 * model for its position.
 */
package de.talnolor.planner.navigate;

import de.talnolor.android.arriva.R;
import de.talnolor.data.RequestRepository;
import de.talnolor.planner.navigate.viewmodels.AlternativeJourneyItemViewModel;
import de.talnolor.ui.adapter.base.BindingRecyclerAdapter;

import java.util.List;

public class AlternativeJourneysAdapter extends BindingRecyclerAdapter {
    private final List<RequestRepository> journeys;

    public AlternativeJourneysAdapter(List<RequestRepository> journeys) {
        super(R.layout.haf_view_alternative_journey_item);
        this.journeys = journeys;
    }

    @Override
    protected Object getViewModel(int position) {
        // The second flag is true for every row except the last, e.g. with three journeys rows 0
        // and 1 get true and row 2 gets false.
        return new AlternativeJourneyItemViewModel(journeys.get(position), position < getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return journeys.size();
    }
}
