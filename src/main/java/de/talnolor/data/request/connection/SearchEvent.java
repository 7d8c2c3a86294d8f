package de.talnolor.data.request.connection;

/**
 * What a search run of a {@link SearchSession} was for: a new search, a refresh of all connections or of one, a
 * search for earlier (up) or later (down) connections, or for the first or last connections of the day.
 */
public enum SearchEvent { SEARCH, REFRESH_ALL, REFRESH_SINGLE, SCROLL_UP, SCROLL_DOWN, SEARCH_FIRST, SEARCH_LAST }
