/*
 * Builds the dropdown entries of a LocationSearchAdapter from its local suggestion indexes, the
 * local station lookup and the stored online results. performFiltering either reuses the visible
 * list, shows filtered favourites or calls buildResults, which also restarts the adapter's input
 * timer for the online search. publishResults copies the chosen list into the adapter. Query,
 * result and status state lives on the adapter, so this filter and SearchTask read and write the
 * same fields.
 */
package de.talnolor.android;

import android.widget.Filter;

import de.talnolor.app.AppSettings;
import de.talnolor.app.ProfileManager;
import de.talnolor.data.Location;
import de.talnolor.data.offline.LocalLocationFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

class StopSearchFilter extends Filter {

    /**
     * Set to force a rebuild on the next filtering pass; cleared after every pass.
     */
    private boolean skipCache;
    final LocationSearchAdapter adapter;

    StopSearchFilter(LocationSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {

        LocationEntryList filterResults;
        adapter.refreshIfProfileChanged();

        // The prefix path applies only when the adapter has no filter text and the prefix is
        // non-blank, or blank while showLoading is set.
        if ((adapter.filterText == null) && (prefix != null) && ((prefix.toString().trim().length() >= 1) || adapter.showLoading)) {

            String trimmedPrefix = prefix.toString().trim();
            // The visible list is reused only when the trimmed prefix equals the last query
            // ignoring case and the status text saved at the last rebuild still matches.
            if (skipCache || (!trimmedPrefix.equalsIgnoreCase(adapter.query)) || ((adapter.lastStatusText != null) && (!adapter.lastStatusText.equals(adapter.lastQuery)))) {
                filterResults = buildResults(prefix);
            } else {
                filterResults = adapter.visibleItems;
            }

        } else {
            if (adapter.filterText != null) {
                filterResults = buildResults("");
            } else {
                filterResults = getFilteredFavorites();
                adapter.query = "";
            }
        }

        FilterResults results = new FilterResults();
        results.values = filterResults;
        results.count = filterResults.size();
        setSkipCache(false);
        return results;
    }

    private LocationEntryList getFilteredFavorites() {
        LocationEntryList l = new LocationEntryList(adapter);
        for (Suggestion entry : adapter.historyItems) {
            if (adapter.isLocationAllowed(entry.station)) {
                l.addOrMerge(entry);
            }
        }
        return l;
    }

    /**
     * Constructs the dropdown list entries from the local indexes, the kernel
     * search and the online results, and restarts the online search.
     *
     * @param prefix the query string.
     * @return the dropdown list entries
     */
    private LocationEntryList buildResults(CharSequence prefix) {
        adapter.query = prefix.toString().trim();
        LocationEntryList l = new LocationEntryList(adapter);

        // The shared index entries are reset before refresh and matching, so priorities from an
        // earlier query do not carry over.
        resetItems(adapter.searchIndex);
        adapter.refresh();
        resetItems(adapter.indexSnapshot);

        if (adapter.isOnlineSearchEnabled() && ((prefix.length() >= 1) || adapter.showLoading)) {
            adapter.restartInputTimer();
        }

        if (adapter.filterText == null) {
            // check lookup table
            String lowercase = adapter.query.toLowerCase();
            addMatches(adapter.searchIndex, l, lowercase);
            if (adapter.isProductAllowed(2)) {
                // check station index
                addMatches(adapter.indexSnapshot, l, lowercase);
            }
            // check kernel search
            addKernelResults(adapter.query, l);
        }

        // sort the whole list
        Collections.sort(l, adapter.comparator);

        // Local results are capped at four before the online results are appended after them.
        l.trimTo(4);

        if (!ProfileManager.getInstance().isOfflineMode()) {
            // add remote search items
            synchronized (adapter.resultItems) {
                l.addAll(adapter.resultItems);
                adapter.lastQuery = adapter.lastStatusText;
            }
        }

        return l;
    }

    /**
     * Reset the items, as they may be re-used for multiple queries
     *
     * @param index - index to allow resetting.
     */
    private void resetItems(SuggestionIndex index) {
        if (index != null) {
            for (SuggestionEntry entry : index) {
                for (Suggestion item : entry.entries) {
                    item.reset();
                }
            }
        }
    }

    private void addKernelResults(String query, LocationEntryList to) {
        // The local station lookup runs only when kernel search is enabled; each allowed station
        // keeps its position in the lookup result as its priority.
        if (AppSettings.getInstance().isKernelSearchEnabled()) {
            Location searchLocation = new Location(query);
            Vector<Location> kernelStations = LocalLocationFinder.find(searchLocation,
                    adapter.minChars, false, LocationSearchAdapter.maxKernelResults);
            for (int i = 0; i < kernelStations.size(); i++) {
                Location station = kernelStations.get(i);
                if (!adapter.isLocationAllowed(station)) {
                    continue;
                }

                Suggestion kernelResult = new Suggestion(adapter, station, SuggestionType.KERNEL, i);
                to.addOrMerge(kernelResult);
            }
        }
    }

    private void addMatches(SuggestionIndex index, LocationEntryList to, String query) {
        if (index == null) {
            return;
        }
        // Each word of the query is looked up separately. A match's priority is where the word
        // first occurs in its name plus subtitle, or 100 if it does not occur: name "Main Station"
        // and word "sta" give priority 5.
        String[] words = query.split("\\W");
        ArrayList<LocationEntryList> t = new ArrayList<LocationEntryList>();
        for (String s : words) {
            String q = s.trim().toLowerCase();
            LocationEntryList sub = index.suggest(q);
            for (int j = 0; j < sub.size(); j++) {
                Suggestion e = sub.get(j);

                int idx = (e.name + (e.subtitle != null ? e.subtitle : "")).toLowerCase().indexOf(q);
                if (idx == -1) {
                    idx = 100;
                }
                e.setPriority(idx);
            }

            t.add(sub);
        }
        LocationEntryList filtered = adapter.filterByText(t, query);

        Collections.sort(filtered, adapter.comparator);

        // At most maxHistoryResults of the filtered and sorted matches reach the output list.
        for (int k = 0; k < LocationSearchAdapter.maxHistoryResults; k++) {
            if (k >= filtered.size()) {
                break;
            }
            Suggestion entry = filtered.get(k);
            to.addOrMerge(entry);
        }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // When the cached visibleItems object itself came back, nothing is published, since
        // clearing visibleItems would also empty the results about to be copied from it.
        if ((results == null) || (results.values != adapter.visibleItems)) {
            adapter.loadState.set(adapter.searchState.get());
            adapter.inputText.set(adapter.query);
            adapter.errorMessage.set(adapter.lastInput);
            adapter.searching.set(adapter.resultItems.isEmpty());

            adapter.visibleItems.clear();
            if ((results != null) && (results.count > 0)) {
                LocationEntryList l = (LocationEntryList) results.values;

                adapter.visibleItems.addAllEntries(l);
                // With showLoading set, listeners are told of new data only while the load state
                // is 1.
                if (!adapter.showLoading) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (adapter.loadState.get() == 1) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }
}
