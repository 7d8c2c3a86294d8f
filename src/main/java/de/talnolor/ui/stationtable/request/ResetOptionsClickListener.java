package de.talnolor.ui.stationtable.request;

import android.view.View;

import de.talnolor.data.request.stationtable.JourneyRequest;

class ResetOptionsClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    ResetOptionsClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Keeps location, time and direction; every other option goes back to the JourneyRequest
        // defaults. setRequest binds the time and direction controls to the new request.
        fragment.setRequest(new JourneyRequest(fragment.request.getLocation(), fragment.request.getDateTime(), fragment.request.isDeparture()));
        fragment.postOptionsUpdate();
    }
}
