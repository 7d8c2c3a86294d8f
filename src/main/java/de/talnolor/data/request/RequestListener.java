package de.talnolor.data.request;

import de.talnolor.app.ErrorInfo;

/**
 * Follows one request to a server: its start, the answer's bytes, and errors.
 */
public interface RequestListener {

	void onStart();

	void onData(byte[] responseData);

	/** The server answered with an error. */
	void onRequestError(RequestError error);

	/** The request could not be made (network, parse, ...). */
	void onAppError(ErrorInfo errorInfo);
}
