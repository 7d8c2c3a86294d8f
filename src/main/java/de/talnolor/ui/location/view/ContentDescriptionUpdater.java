/*
 * Builds the accessibility description of a LocationHeadlineView from a formatted string holding
 * the location name and the distance text. It then appends the icon and message adapter titles,
 * each after "; ", when those adapters are set.
 */
package de.talnolor.ui.location.view;

import de.talnolor.android.arriva.R;

class ContentDescriptionUpdater implements Runnable {
    final LocationHeadlineView view;

    ContentDescriptionUpdater(LocationHeadlineView headline) {
        view = headline;
    }

    @Override
    public void run() {
        String s = view.getResources().getString(R.string.haf_descr_stationitem, view.location.getName(), view.favoriteView.getDistanceView().getText());
        if (view.iconAdapter != null) {
            s = s + "; " + view.iconAdapter.getTitle();
        }
        if (view.messageAdapter != null) {
            s = s + "; " + view.messageAdapter.getTitle();
        }
        view.setContentDescription(s);
    }
}
