/*
 * Handles events of a ConnectionLoader's name-based search. On a finished search it scans the
 * results for the first connection whose origin name equals the search name, or whose destination
 * name does when the loader is not departure-based, and reports that connection to the listener.
 * Every other outcome reports failure.
 */
package de.talnolor.notification.refresh;

import android.text.TextUtils;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchEventAdapter;

/**
 * Picks the first {@link Connection} from the search results whose origin (or destination)
 * name equals the loader's search name.
 */
class MatchingConnectionCallback extends SearchEventAdapter {
    final ConnectionLoader owner;

    MatchingConnectionCallback(ConnectionLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchEvent(SearchEvent searchEvent, ConnectionGroups connections) {
        // Any event other than a finished search counts as a failure.
        if (searchEvent != SearchEvent.SEARCH) {
            owner.notifyFailure();
            return;
        }

        if (connections != null && !TextUtils.isEmpty(owner.searchName)) {
            for (int i = 0; i < connections.getCount(); ++i) {
                Connection value = connections.getConnection(i);
                String name = owner.departureBased ? value.getOriginName() : value.getDestinationName();
                // With no listener set, no match is taken, and the final notifyFailure does
                // nothing either.
                if (owner.searchName.equals(name) && owner.listener != null) {
                    // The listener is detached before onLoaded, so no further events of the
                    // session reach this handler.
                    owner.request.removeListener(owner.nameCallback);
                    owner.listener.onLoaded(value, new SingleConnectionResult(owner, value, owner.origin), owner.request);
                    // only the first result matters
                    return;
                }
            }
        }

        // fallback for null results, empty strings and lack of equality
        owner.notifyFailure();
    }

    @Override
    public void onRequestError(RequestError error) {
        owner.notifyFailure();
    }

    @Override
    public void onError(ErrorInfo error) {
        owner.notifyFailure();
    }
}
