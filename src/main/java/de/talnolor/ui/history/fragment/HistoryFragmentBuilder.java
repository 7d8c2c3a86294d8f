/*
 * Collects the options for a HistoryFragment; context and history are required, and the rest
 * default to false, zero or null. Each setter returns the builder for chaining, and build hands
 * the builder itself to the fragment constructor, which reads the fields.
 */
package de.talnolor.ui.history.fragment;

import de.talnolor.app.AppContext;
import de.talnolor.data.history.HistoryList;
import de.talnolor.ui.takemethere.view.TakeMeThereListener;
import de.talnolor.ui.view.HistoryCallback;

public class HistoryFragmentBuilder {
    final AppContext context;
    final HistoryList history;
    boolean showDeleteAction;
    boolean scrollable;
    /**
     * Zero or less makes the adapter use its default empty text.
     */
    int emptyTextRes;
    /**
     * Without a listener, take-me-there stays off regardless of the settings.
     */
    TakeMeThereListener takeMeThereListener;
    HistoryCallback itemClickListener;

    public HistoryFragmentBuilder(AppContext context, HistoryList history) {
        this.context = context;
        this.history = history;
    }

    public HistoryFragmentBuilder setShowDeleteAction(boolean showDeleteAction) {
        this.showDeleteAction = showDeleteAction;
        return this;
    }

    public HistoryFragmentBuilder setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    public HistoryFragmentBuilder setEmptyTextRes(int emptyTextRes) {
        this.emptyTextRes = emptyTextRes;
        return this;
    }

    public HistoryFragmentBuilder setItemClickListener(HistoryCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public HistoryFragmentBuilder setTakeMeThereListener(TakeMeThereListener takeMeThereListener) {
        this.takeMeThereListener = takeMeThereListener;
        return this;
    }

    public HistoryFragment build() {
        return new HistoryFragment(this);
    }
}
