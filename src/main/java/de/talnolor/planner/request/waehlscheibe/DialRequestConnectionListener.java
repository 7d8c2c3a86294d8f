/*
 * Receives the result of building a connection request. A created request is stored in the planner
 * controller and searched right away, and an error is shown as a message before a refresh action
 * is posted to the UI thread.
 */
package de.talnolor.planner.request.waehlscheibe;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.planner.NavigatePagerAdapter;

class DialRequestConnectionListener implements NavigatePagerAdapter {

    final DialRequestFragment owner;

    DialRequestConnectionListener (DialRequestFragment screen) {
        this.owner = screen;
    }

    @Override
    public void onRequestCreated(ConnectionRequest request) {
        this.owner.connectionHelper.setRequestParams(request);
        this.owner.connectionHelper.search(owner);
    }

    @Override
    public void onError(String message) {
        this.owner.appContext.getActivity().showMessage(message, true);

        this.owner.runOnUiThread(
                new DialRequestRefreshAction(this)
        );

    }

}
