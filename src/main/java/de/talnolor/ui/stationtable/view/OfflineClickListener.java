package de.talnolor.ui.stationtable.view;

import android.view.View;

/**
 * "Search offline": shown when the online request finished without data; loads the board again, which then comes
 * from the data stored on the device.
 */
class OfflineClickListener implements View.OnClickListener {

    final StationTableResultView fragment;

    OfflineClickListener(StationTableResultView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.load();
    }
}
