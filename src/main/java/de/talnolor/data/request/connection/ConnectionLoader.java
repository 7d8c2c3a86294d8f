package de.talnolor.data.request.connection;

import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.SearchEventListener;
import de.talnolor.nav.Screen;
import de.talnolor.push.RequestContext;

/**
 * Checks a connection request before it is searched, on its own thread: it needs a start and a destination that
 * differ. The listener hears the request back, or the error with the location it is about. After
 * {@link #abort()} the listener hears nothing. The app, screen and options are not needed for the check.
 */
public class ConnectionLoader implements Runnable {

	private final ConnectionRequest request;
	private final SearchEventListener listener;
	private volatile boolean aborted;

	public ConnectionLoader(AppContext app, ConnectionRequest request, SearchEventListener listener, Screen screen, RequestContext options) {
		this.request = request;
		this.listener = listener;
	}

	public void abort() {
		aborted = true;
	}

	@Override
	public void run() {
		Location start = request.getStart();
		Location target = request.getTarget();
		if (aborted) {
			return;
		}
		if (start == null || target == null) {
			listener.onSearchError(request, RequestErrorCode.REQUEST_INVALID, null);
		} else if (start.equals(target)) {
			listener.onSearchError(request, RequestErrorCode.REQUEST_INVALID, target);
		} else {
			listener.onSearchResult(request);
		}
	}
}
