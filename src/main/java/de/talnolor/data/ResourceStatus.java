package de.talnolor.data;

/** State of a {@link Resource}. */
public enum ResourceStatus { SUCCESS, ERROR, LOADING }
