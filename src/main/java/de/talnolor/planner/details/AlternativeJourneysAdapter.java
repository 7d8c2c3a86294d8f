package de.talnolor.planner.details;

/**
 * A row of the connection details list; its view type picks the row layout.
 */
public interface AlternativeJourneysAdapter {

    int getViewType();
}
