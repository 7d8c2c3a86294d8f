package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import android.view.ViewGroup;
import de.talnolor.data.ConSection;
import de.talnolor.data.Journey;
import de.talnolor.ui.view.ItemClickListener;

/** A tap on a section row of the list (every odd row) opens the stops of its journey. */
class SectionClickListener implements ItemClickListener {

    final ConnectionDetailsFragment fragment;

    SectionClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        if (position % 2 == 1) {
            ConSection section = fragment.connection.getSection((position - 1) / 2);
            if (section instanceof Journey) {
                fragment.handleSectionUpdate((Journey) section);
            }
        }
    }
}
