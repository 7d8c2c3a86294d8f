package de.talnolor.planner.request.waehlscheibe;

/**
 * How a dial view is highlighted.
 */
public enum DialHighlighting {
    /** The dial is being edited. */
    HIGHLIGHTING_EDIT
}
