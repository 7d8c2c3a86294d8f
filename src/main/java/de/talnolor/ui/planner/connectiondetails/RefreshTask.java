package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.data.ConSection;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.DisplayFormatter;
import java.util.Date;

/** Shows the current state of the connection: day, offline hint, weather at the start and the lists. */
class RefreshTask implements Runnable {

    final ConnectionDetailsFragment fragment;

    RefreshTask(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.screenView == null) {
            return;
        }
        if (fragment.dateText != null) {
            fragment.dateText.setText(DisplayFormatter.formatDate(fragment.getContext(), fragment.connection.getDepartureDate()));
        }
        fragment.updateOfflineText();
        if (fragment.connection.getSectionCount() > 0) {
            ConSection first = fragment.connection.getSection(0);
            Date departure = new Date(ConnectionUtils.getSectionTime(fragment.connection, first, true).getMillis());
            fragment.updateWeather(first.getDepartureStop().getLocation(), ConnectionDetailsFragment.roundToNextHour(departure));
        }
        fragment.connectionAdapter.refresh();
        if (fragment.quickActions != null) {
            fragment.quickActions.setVisibility(View.VISIBLE);
        }
    }
}
