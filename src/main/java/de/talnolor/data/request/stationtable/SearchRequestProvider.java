package de.talnolor.data.request.stationtable;

import de.talnolor.data.request.SearchRequest;

/**
 * Hands out the request a screen edits.
 */
public interface SearchRequestProvider {

	SearchRequest getSearchRequest();
}
