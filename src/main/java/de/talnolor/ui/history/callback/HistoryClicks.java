package de.talnolor.ui.history.callback;

import android.view.View;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.ui.history.view.HistoryItemView;

/** The history item shown by a clicked row. */
final class HistoryClicks {

    private HistoryClicks() {
    }

    static HistoryItem itemOf(View view) {
        return view instanceof HistoryItemView ? ((HistoryItemView) view).getHistoryItem() : null;
    }
}
