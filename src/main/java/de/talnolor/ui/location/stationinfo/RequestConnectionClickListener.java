/*
 * Starts a connection search that uses the shown location as start or as destination, depending on
 * which header button was tapped.
 */
package de.talnolor.ui.location.stationinfo;

import android.view.View;

import de.talnolor.data.DateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder;

class RequestConnectionClickListener implements View.OnClickListener {
    final StationInfoFragment owner;

    /**
     * True for the start button and false for the destination button, fixed at construction.
     */
    private boolean showAsStart;

    RequestConnectionClickListener(StationInfoFragment stationInfoFragment, boolean showAsStart) {
        this.owner = stationInfoFragment;
        this.showAsStart = showAsStart;
    }

    @Override
    public void onClick(View view) {
        int contactId;
        ConnectionRequestBuilder crb = new ConnectionRequestBuilder();
        // The builder's fresh request is filled in place and then handed back to the builder with
        // setRequest before it is opened.
        ConnectionRequest request = crb.build();
        //If this is a start location
        if (showAsStart) {
            request.setStart(owner.location);
            // contactId is 200 in the start case and 100 in the destination case, and
            // openConnection receives it unchanged.
            contactId = 200;
            //Else it must be a target location
        } else {
            request.setTarget(owner.location);
            contactId = 100;
        }
        //No date by default
        request.setDateTime((DateTime) null);
        crb.setRequest(request);
        //Do the request
        owner.appContext.getActivity().openConnection(request, true, contactId, false, false);
    }
}
