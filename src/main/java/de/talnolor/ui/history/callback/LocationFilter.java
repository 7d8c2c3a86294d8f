package de.talnolor.ui.history.callback;

import de.talnolor.ui.view.HistoryCallback;

/** Click on an entry of a location or station history list. */
public interface LocationFilter extends HistoryCallback {
}
