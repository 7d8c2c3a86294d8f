/*
 * All seven SearchListener methods have empty bodies. A subclass overrides only the reports it
 * handles, and all other calls return at once with no effect.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.RequestError;

/** A {@link SearchListener} that ignores every report; subclasses pick the ones they need. */
public class SearchEventAdapter implements SearchListener {

	@Override
	public void onSearchStarted(SearchEvent event) {
	}

	@Override
	public void onSearchEvent(SearchEvent event, ConnectionGroups groups) {
	}

	@Override
	public void onSearchResult(Connection connection, ConnectionGroups groups) {
	}

	@Override
	public void onSearchFinished(SearchEvent event) {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onRequestError(RequestError error) {
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
	}
}
