package de.talnolor.ui.stationtable.adapter;

import de.talnolor.data.DateTime;

/**
 * The board a station adapter fills.
 */
public interface StationAdapterListener {

    /** The rows shown changed; count is the number of rows now. */
    void onEntriesChanged(int count);

    /** The day the board was requested for. */
    DateTime getQueryDay();
}
