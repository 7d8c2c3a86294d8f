package de.talnolor.data.request;

import de.talnolor.data.Location;

/**
 * Told whether a search request is ready to be sent, or why it is not.
 */
public interface SearchEventListener {

	void onSearchResult(SearchRequest request);

	/** @param data the location the error is about, or null */
	void onSearchError(SearchRequest request, RequestErrorCode error, Location data);
}
