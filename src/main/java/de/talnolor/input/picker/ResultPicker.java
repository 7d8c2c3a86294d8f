package de.talnolor.input.picker;

import de.talnolor.app.AppContext;
import de.talnolor.core.provider.HistoryProvider;
import de.talnolor.data.Location;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.request.connection.ConnectionProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.nav.Screen;

/**
 * Puts the locations picked for a connection request (from an input screen, the map or the history) into the request
 * of its provider: request code 100 sets the start, 200 the destination and 300 the first via.
 */
public class ResultPicker implements ResultCallback, HistoryProvider {

    public static final int REQUEST_START = 100;
    public static final int REQUEST_TARGET = 200;
    public static final int REQUEST_VIA = 300;

    private final ConnectionProvider provider;
    private RequestRepository repository;
    private boolean inProgress;

    public ResultPicker(AppContext appContext, Screen parent, ConnectionProvider provider) {
        this.provider = provider;
    }

    /** The line whose stops the locations are picked from. */
    public void setRepository(RequestRepository repository) {
        this.repository = repository;
    }

    /** Set while a picked location is being handled, e.g. while the map resolves it. */
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setLocation(Location location, int requestCode) {
        if (!(provider.getRequest() instanceof ConnectionRequest)) return;
        ConnectionRequest request = (ConnectionRequest) provider.getRequest();
        if (requestCode == REQUEST_START) {
            request.setStart(location);
        } else if (requestCode == REQUEST_TARGET) {
            request.setTarget(location);
        } else if (requestCode == REQUEST_VIA) {
            request.setVia(0, location);
        } else {
            return;
        }
        provider.setConnection(request);
    }

    @Override
    public void onResult(Location location, int requestCode) {
        setLocation(location, requestCode);
    }
}
