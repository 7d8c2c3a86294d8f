/*
 * Shows every tariff from all groups as one list, headline first, then the entries in group order,
 * optionally with a divider before each entry.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TariffListAdapter extends TariffBaseAdapter {

    private List<TariffEntry> tariffs;

    public TariffListAdapter(Context context, List<TariffGroup> tariffs, boolean hasLargeIcons, TariffClickHandler clickHandler) {
        super(context, hasLargeIcons, clickHandler);
        // The groups are flattened once here, so later changes to the groups are not seen. A null
        // group list throws in the loop.
        this.tariffs = new ArrayList<>();
        for (TariffGroup group : tariffs) {
            this.tariffs.addAll(group.getEntries());
        }
    }

    @Override
    public int getCount() {
        int count;
        if (dividersEnabled) {
            count = tariffs.size() * 2;
        } else {
            count = tariffs.size();
        }
        // With 3 entries and dividers on, the count is 3*2+1 = 7; with dividers off it is 4.
        count++; // the headline
        return count;
    }

    @Override
    public View getView(int index, ViewGroup viewGroup) {
        View view;

        if (index == 0) {
            view = new TariffHeadlineView(context);
        } else {
            // With dividers, odd positions are dividers and even positions are entries. For 3
            // entries, positions 1, 3 and 5 are dividers.
            if (dividersEnabled && index % 2 == 1) {
                view = createDivider(context);
            } else {
                // Position 4 with dividers maps to (4-1)/2 = entry 1. Without dividers, position 4
                // maps to entry 3.
                TariffEntry entry = tariffs.get(dividersEnabled ? (index - 1) / 2 : index - 1);
                view = createEntryView(entry);
            }
        }

        return view;
    }
}
