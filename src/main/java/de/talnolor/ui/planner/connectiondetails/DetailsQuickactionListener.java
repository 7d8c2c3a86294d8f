package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.ui.view.QuickactionView;

/** Every quick action may change what the options menu offers (saved, alarm), so the menu is built again. */
class DetailsQuickactionListener implements QuickactionView.QuickactionListener {

    final ConnectionDetailsFragment fragment;

    DetailsQuickactionListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuickaction(View button) {
        fragment.appContext.getActivity().supportInvalidateOptionsMenu();
    }
}
