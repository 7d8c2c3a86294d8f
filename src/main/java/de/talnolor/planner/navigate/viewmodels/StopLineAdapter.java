/*
 * Lists the stop lines of one journey, each bound to a simple item layout.
 */
package de.talnolor.planner.navigate.viewmodels;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Journey;
import de.talnolor.planner.stoplines.StopLineListFactory;
import de.talnolor.ui.adapter.base.SimpleItemAdapter;

import java.util.List;

public class StopLineAdapter extends SimpleItemAdapter {

    private final List<StopLineViewModel> stopLines;

    public StopLineAdapter(StopLineListFactory listFactory, Journey journey) {
        super(R.layout.haf_view_stop_line_simple);
        // The list is built once in the constructor and stays fixed for the adapter's life. Later
        // changes to the journey are not reflected.
        stopLines = listFactory.buildStopLines(journey);
    }

    @Override
    protected Object getItem(int position) {
        // Each row binds a StopLineViewModel directly.
        return stopLines.get(position);
    }

    @Override
    public int getItemCount() {
        return stopLines.size();
    }
}
