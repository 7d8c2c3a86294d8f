/*
 * Builds the station list flow once stops are available and is run on the UI thread by
 * StationSelectionAction. It opens a disabled, empty connection request as a connection screen and
 * picks a ConnectionProvider: the screen itself when it is a ConnectionContext, otherwise a
 * ConnectionHolder wrapping the request and screen. A ResultPicker bound to that provider and to
 * the owner's repository then receives, through ResultForwarder, the location chosen on the
 * InputScreen shown above the connection screen.
 */
package de.talnolor.planner;

import de.talnolor.android.arriva.R;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder;
import de.talnolor.input.picker.ResultPicker;
import de.talnolor.nav.Screen;
import de.talnolor.ui.planner.connectiondetails.ConnectionContext;
import de.talnolor.ui.input.InputScreen;

class StationListTask implements Runnable {
    final StationSelectionAction owner;

    StationListTask(StationSelectionAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConnectionRequest request = new ConnectionRequestBuilder().build();
        request.setEnabled(false);
        Screen parent = owner.activity.getActivity().openConnection(request, true);
        ConnectionProvider connectionProvider;
        // A screen that is already a ConnectionContext serves as the provider directly, so picked
        // stations reach it without a wrapper.
        if (parent instanceof ConnectionContext) {
            connectionProvider = (ConnectionContext) parent;
        } else {
            connectionProvider = new ConnectionHolder(this, request, parent);
        }
        ResultPicker picker = new ResultPicker(owner.activity, parent, connectionProvider);
        picker.setRepository(owner.loader);
        picker.setLocation(null, 200);
        picker.setRepository(owner.loader);
        picker.setLocation(null, 200);
        // Location input limited to the given location types and without suggestions; its results
        // go to the picker, not to the screen.
        InputScreen input = new InputScreen(owner.activity, parent, new ResultForwarder(this, picker), 200)
                .setHint(R.string.haf_hint_stationlist_station)
                .setLocationTypes(new int[]{1})
                .setSuggestionsEnabled(false);
        input.setTitle(owner.activity.getContext().getString(R.string.haf_title_stationlist_target));
        owner.activity.getActivity().showScreenWithMode(input, parent, 7);
    }
}
