package de.talnolor.data.callback;

import de.talnolor.data.RequestRepository;
import de.talnolor.data.request.RequestError;

/**
 * Told the outcome of loading a journey's route.
 */
public interface RequestCallback {

	void onRouteReceived(RequestRepository source);

	void onRequestFailed(RequestError error);
}
