/*
 * Shows or hides the tariff overview list and the tariff list button after loading. onDataLoaded
 * sets tariffInfo first and then runs this runnable on the main thread.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;
import android.widget.Button;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.tariff.TariffBaseAdapter;
import de.talnolor.tariff.TariffFactory;
import de.talnolor.ui.view.CustomListView;

class TariffUpdater implements Runnable {
    final StationInfoFragment owner;

    TariffUpdater(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }

    @Override
    public void run() {
        // Reads headerView and tariffInfo directly, relying on onCreateView having inflated the
        // header and onDataLoaded having built the list. A missing list or button view is simply
        // skipped.
        CustomListView list = owner.headerView.findViewById(R.id.list_overview_tariff);
        if (list != null) {
            // Both parts also need LOCATIONINFO_TARIFF_SHOW, which defaults to false. With that
            // setting unset, the list and the button stay hidden even when tariffs exist.
            if (owner.tariffInfo.hasTariffs() && AppSettings.getInstance().getBoolean("LOCATIONINFO_TARIFF_SHOW", false)) {
                list.setVisibility(View.VISIBLE);
                // TARIFF_DETAILS defaults to true and is passed as the detail flag to the adapter
                // factory.
                boolean detailed = AppSettings.getInstance().getBoolean("TARIFF_DETAILS", true);
                TariffBaseAdapter adapter = TariffFactory.createTariffAdapter(owner.appContext, owner.tariffInfo.getGroups(), detailed, true);
                list.setFullHeight(true);
                list.setAdapter(adapter);
            } else {
                list.setVisibility(View.GONE);
            }
        }
        Button tariffLinkButton = owner.headerView.findViewById(R.id.button_show_tariff_list);
        if (tariffLinkButton != null) {
            // The button depends on hasTariffList, independently of whether the overview list
            // above has tariffs.
            if (owner.tariffInfo.hasTariffList() && AppSettings.getInstance().getBoolean("LOCATIONINFO_TARIFF_SHOW", false)) {
                tariffLinkButton.setOnClickListener(new TariffListClickListener(owner));
                tariffLinkButton.setVisibility(View.VISIBLE);
            } else {
                tariffLinkButton.setVisibility(View.GONE);
            }
        }
    }
}
