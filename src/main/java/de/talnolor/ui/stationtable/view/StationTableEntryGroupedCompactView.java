/*
 * Grouped station table row that swaps in a CompactEntryViewModel and returns no adapters.
 * Whenever the parent refreshes its upper message list, it finds no adapter, hides the list and
 * its divider, and clears the message title.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.viewmodel.stationtable.CompactEntryViewModel;
import de.talnolor.viewmodel.stationtable.EntryViewModel;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.adapter.MessageListAdapter;

/**
 * Variant of {@link StationTableEntryGroupedView} that uses a compact view model and shows no message lists.
 */
public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {
    public StationTableEntryGroupedCompactView(Context context) {
        super(context);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @Nullable
    protected MessageListAdapter<RouteEntry> createStopAdapter(StationBoardEntry entry) {
        // Returning null covers the non-component path, and createJourneyAdapter below covers the
        // component path.
        return null;
    }

    /**
     * Runs from the parent constructor before this subclass's constructor body; that works here
     * because only the context is read.
     */
    @Override
    protected EntryViewModel createViewModel() {
        return new CompactEntryViewModel(getContext());
    }

    @Override
    @Nullable
    protected JourneyListAdapter createJourneyAdapter(StationBoardEntry entry) {
        return null;
    }
}
