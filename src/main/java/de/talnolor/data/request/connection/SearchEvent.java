package de.talnolor.data.request.connection;

/** What a search run of a {@link SearchSession} was for. */
public enum SearchEvent { SEARCH, SCROLL_FORWARD, SCROLL_BACKWARD, REFRESH }
