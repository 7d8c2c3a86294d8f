package de.talnolor.data.request.stationtable;

import de.talnolor.data.request.RequestListener;

/**
 * A request that a screen starts and follows through its listener.
 */
public interface RequestHandle {

	void setListener(RequestListener listener);

	void execute();
}
