package de.talnolor.ui.history.callback;

import de.talnolor.ui.takemethere.view.TakeMeThereListener;

/** Taps on the favourite places shown above a place history. */
public interface LocationListener extends TakeMeThereListener {
}
