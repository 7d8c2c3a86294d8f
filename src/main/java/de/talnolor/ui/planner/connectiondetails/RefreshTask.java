/*
 * Runnable that redraws the detail screen from the fragment's current connection and tariff info:
 * date, offline text and weather first, then the connection list, a rebuilt tariff list and the
 * quick actions.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.ConSection;
import de.talnolor.tariff.TariffFactory;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ConnectionUtils;
import de.talnolor.utils.DisplayFormatter;
import java.util.Date;

/**
 * Shows the current state of the connection: day, offline hint, weather at the start, the lists and the fares
 * marked for the overview.
 */
class RefreshTask implements Runnable {

    final ConnectionDetailsFragment fragment;

    RefreshTask(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Returns before touching any view; the tariff lookup below calls findViewById on
        // screenView.
        if (fragment.screenView == null) {
            return;
        }
        if (fragment.dateText != null) {
            fragment.dateText.setText(DisplayFormatter.formatDate(fragment.getContext(), fragment.connection.getDepartureDate()));
        }
        fragment.updateOfflineText();
        // An empty connection has no first section, so the weather is left unchanged.
        if (fragment.connection.getSectionCount() > 0) {
            ConSection first = fragment.connection.getSection(0);
            Date departure = new Date(ConnectionUtils.getSectionTime(fragment.connection, first, true).getMillis());
            // The section time's millis become a Date, which roundToNextHour rounds before the
            // lookup at the first stop's location.
            fragment.updateWeather(first.getDepartureStop().getLocation(), ConnectionDetailsFragment.roundToNextHour(departure));
        }
        fragment.connectionAdapter.refresh();
        CustomListView tariffs = fragment.screenView.findViewById(R.id.list_overview_tariff);
        if (tariffs != null) {
            // A new adapter is built on each run; TARIFF_DETAILS counts as true while the setting
            // is unset.
            fragment.tariffAdapter = TariffFactory.createTariffAdapter(fragment.appContext, fragment.tariffInfo.getGroups(),
                    AppSettings.getInstance().getBoolean("TARIFF_DETAILS", true), true);
            tariffs.setAdapter(fragment.tariffAdapter);
            // The adapter is still set, but the list is hidden with GONE when hasTariffs() is
            // false.
            tariffs.setVisibility(fragment.tariffInfo.hasTariffs() ? View.VISIBLE : View.GONE);
        }
        if (fragment.quickActions != null) {
            fragment.quickActions.setVisibility(View.VISIBLE);
        }
    }
}
