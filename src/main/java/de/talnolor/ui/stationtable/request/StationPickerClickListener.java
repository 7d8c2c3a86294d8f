/*
 * Opens the station input screen for the start field. The chosen location goes back to the station
 * input helper under code 100.
 */
package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.ui.input.InputScreen;

class StationPickerClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    StationPickerClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Outside multi-departure mode only type 1 locations can be picked and the hint asks for
        // one station. In multi-departure mode any type is allowed. The current-position entry is
        // never offered in this screen.
        InputScreen inputScreen = new InputScreen(fragment.appContext, fragment, fragment.stationInputHelper, 100)
                .setLocationTypes(AppSettings.getInstance().isMultiDepartureMode() ? null : new int[]{1})
                .setShowCurrentPosition(false)
                .setHint(AppSettings.getInstance().isMultiDepartureMode() ? R.string.haf_hint_station_multi_departure : R.string.haf_hint_station);
        inputScreen.setTitle(fragment.getContext().getString(R.string.haf_hint_station));
        fragment.appContext.getActivity().showScreenWithMode(inputScreen, fragment, 7);
    }
}
