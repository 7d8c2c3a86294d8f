/*
 * Runnable that copies a ConnectionHeaderView's current location, time, duration and extra info
 * texts into its child views. It hides the extra info container when none of the three info views
 * is visible afterwards, and finally calls the header's refresh.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

class ConnectionHeaderTextUpdater implements Runnable {
    final ConnectionHeaderView header;

    ConnectionHeaderTextUpdater(ConnectionHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        // Real-time values are passed with the planned times so ViewUtils can show both.
        ViewUtils.setText(header.departureLocationView, header.getDepartureLocationText());
        ViewUtils.setTimeText(header.departureTimeView, header.getDepartureTime(), header.getDepartureRealTime());
        ViewUtils.setText(header.arrivalLocationView, header.getArrivalLocationText());
        ViewUtils.setTimeText(header.arrivalTimeView, header.getArrivalTime(), header.getArrivalRealTime());

        ViewUtils.setText(header.durationView, header.getDurationText());
        // Dynamische Infos
        ViewUtils.setText(header.extInfoView, header.getExtInfoText());
        ViewUtils.setText(header.extInfoDetailView, header.getExtInfoDetailText());
        ViewUtils.setText(header.extInfoNoteView, header.getExtInfoNoteText());

        // Wenn keine Dynamischen Infos da sind dann unsichtbar
        if ((header.extInfoNoteView == null || header.extInfoNoteView.getVisibility() != View.VISIBLE)
                && (header.extInfoView == null || header.extInfoView.getVisibility() != View.VISIBLE)
                && (header.extInfoDetailView == null || header.extInfoDetailView.getVisibility() != View.VISIBLE)) {

            final View extInfoContainer = header.findViewById(R.id.conn_header_ext_info_container);
            if (extInfoContainer != null) {
                extInfoContainer.setVisibility(View.GONE);
            }
        }
        // Runs last, after every child view has its new content.
        header.refresh();
    }
}
