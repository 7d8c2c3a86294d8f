package de.talnolor.ui.stationtable.view;

import de.talnolor.data.DateTime;
import de.talnolor.ui.stationtable.adapter.StationAdapterListener;

/**
 * Connects the board's adapters to the result screen: a change of the rows updates the empty state.
 */
class AdapterListener implements StationAdapterListener {

    final StationTableResultView fragment;

    AdapterListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntriesChanged(int count) {
        if (fragment.rootView != null && !fragment.noData) fragment.updateStateAsync();
    }

    @Override
    public DateTime getQueryDay() {
        return fragment.requestParams.getDateTime() != null ? fragment.requestParams.getDateTime() : new DateTime();
    }
}
