package de.talnolor.data.request.connection;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.RequestError;

/**
 * Follows the searches of a {@link SearchSession}. Each run reports onSearchStarted, then results
 * or an error, then onSearchFinished; a cancelled run reports onCancelled instead.
 */
public interface SearchListener {

	void onSearchStarted(SearchEvent event);

	/** The connections found by a search, scroll or refresh run. */
	void onSearchEvent(SearchEvent event, ConnectionGroups groups);

	/** One connection loaded again (see {@link SearchSession#refresh(Connection)}). */
	void onSearchResult(Connection connection, ConnectionGroups groups);

	void onSearchFinished(SearchEvent event);

	void onCancelled();

	/** The server answered with an error. */
	void onRequestError(RequestError error);

	/** The request could not be made. */
	void onError(ErrorInfo errorInfo);
}
