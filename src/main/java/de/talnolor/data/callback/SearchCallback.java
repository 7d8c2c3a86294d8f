package de.talnolor.data.callback;

import de.talnolor.data.request.RequestError;

/**
 * Told when a request has finished or failed.
 */
public interface SearchCallback extends Callback {

	void onError(RequestError error);
}
