/*
 * Opens the full tariff screen for the shown location with the fragment's target as parent.
 * TariffUpdater attaches this listener to the tariff button only when a tariff list exists.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.tariff.TariffScreen;

class TariffListClickListener implements View.OnClickListener {
    final StationInfoFragment owner;

    TariffListClickListener(StationInfoFragment stationInfoFragment) {
        this.owner = stationInfoFragment;
    }
    @Override
    public void onClick(View v) {
        final TariffScreen s = new TariffScreen(owner.appContext, owner.target,owner.location);
        owner.appContext.getActivity().showScreenWithMode(s, owner.target, 7);
    }
}
