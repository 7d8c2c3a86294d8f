package de.talnolor.data.request.options;

/**
 * Options of a background search, such as the search for alternatives of the subscribed connections.
 */
public class RequestOptions {

	private boolean refresh;

	/** Whether the search refreshes results already known instead of starting a new search. */
	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
