package de.talnolor.ui.groupplanner;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.data.Location;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder2;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.nav.Screen;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionGroupAdapter;
import de.talnolor.ui.view.ConnectionGroupToggleLayout;
import de.talnolor.ui.view.OnSortOptionSelectedListener;
import de.talnolor.ui.view.SortOptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The connections found for a request, one row each. Buttons page to the first or last connections
 * of the day or to earlier or later ones; while loading is on, scrolling to the end of the list loads
 * later ones. A row opens the connection's details. The sort options order the connections.
 */
public class GroupPlanner extends Screen {

    final Navigation navigation = new Navigation();
    final GroupResultAdapter resultAdapter;
    final GroupResultListView listView;
    final AppConfig settings = AppConfig.getInstance();
    final SearchStatus searchStatus = new SearchStatus();
    final PlannerActions actions = new PlannerActionListener(this);
    private final PlannerRequestListener requestListener = new PlannerRequestListener(this);
    private final ConnectionRequest request;
    /** The sort orders of the settings (SORT_MODES); choosing one sorts the connections shown. */
    final SortOptionAdapter sortOptions;
    /** One toggle per group of connections searched; the searches here find public transport connections only, one group. */
    final ConnectionGroupAdapter groups;
    SearchSession session;
    private boolean loading;

    public GroupPlanner(AppContext app, ConnectionRequest request) {
        super(app);
        this.request = new ConnectionRequest(request);
        // each search goes to the history that the favourites list, its start and destination (not a current position found by positioning) to the places that they and the place input offer
        FavoriteManager.getConnectionHistory().add(new ConnectionRequestHistoryItem(new ConnectionRequest(request)));
        for (Location place : new Location[] {request.getStart(), request.getTarget()}) {
            if (!place.isFromGps()) {
                FavoriteManager.getLocationHistory().add(new HistoryEntry(place));
            }
        }
        resultAdapter = new GroupResultAdapter(this);
        listView = new GroupResultListView(app.getContext(), this);
        setTitle(R.string.haf_title_conn_overview);
        sortOptions = new SortOptionAdapter(app.getContext());
        sortOptions.setListener(new OnSortOptionSelectedListener() {
            @Override
            public void onSelected() {
                if (resultAdapter.getGroups() != null) {
                    resultAdapter.setGroups(resultAdapter.getGroups());
                    updateItems(getItems(resultAdapter));
                }
            }
        });
        groups = new ConnectionGroupAdapter(app.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ConnectionOverviewHeaderView header = new ConnectionOverviewHeaderView(inflater.getContext());
        header.setRequest(appContext, request);
        layout.addView(header);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        addPagingButton(bar, R.string.haf_first, 0);
        addPagingButton(bar, R.string.haf_earlier, 1);
        addPagingButton(bar, R.string.haf_later, 2);
        addPagingButton(bar, R.string.haf_last, 3);
        layout.addView(bar);
        RecyclerView sortBar = new RecyclerView(inflater.getContext());
        sortBar.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortBar.setAdapter(sortOptions);
        layout.addView(sortBar);
        ConnectionGroupToggleLayout groupBar = new ConnectionGroupToggleLayout(inflater.getContext());
        groupBar.setAdapter(groups);
        layout.addView(groupBar);
        if (listView.getParent() != null) {
            ((ViewGroup) listView.getParent()).removeView(listView);
        }
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (session == null) {
            navigation.search(request);
        }
        return layout;
    }

    private void addPagingButton(LinearLayout bar, int text, final int page) {
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page == 0) {
                    actions.onFirst();
                } else if (page == 1) {
                    actions.onPrevious();
                } else if (page == 2) {
                    actions.onNext();
                } else {
                    actions.onLast();
                }
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** While loading is on, reaching the end of the list loads the next connections. */
    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void onScrolledToEnd() {
        if (loading) {
            actions.onNext();
        }
    }

    void setSearching(boolean searching, SearchEvent event) {
        searchStatus.update(searching, event);
        listView.setLoading(searching);
    }

    /** A new row view for each of the adapter's connections. */
    List<View> getItems(GroupResultAdapter adapter) {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getView(i, listView));
        }
        return items;
    }

    void updateItems(List<View> items) {
        listView.setItems(items);
    }

    /** The search that runs: one at a time, until it finishes or is reset. */
    static class SearchStatus {
        private SearchEvent running;

        synchronized void update(boolean searching, SearchEvent event) {
            running = searching ? event : null;
        }

        synchronized boolean isSearching() {
            return running != null;
        }

        synchronized void reset() {
            running = null;
        }
    }

    /** Pages through the connections; a page is not loaded while a search runs. */
    class Navigation {

        /** The first connections departing on the request's day. */
        void loadFirst() {
            search(dayRequest(0, true));
        }

        void loadPrevious() {
            if (session != null && !searchStatus.isSearching()) {
                session.scrollBackward();
            }
        }

        void loadNext() {
            if (session != null && !searchStatus.isSearching()) {
                session.scrollForward();
            }
        }

        /** The last connections arriving on the request's day. */
        void loadLast() {
            search(dayRequest(2359, false));
        }

        private ConnectionRequest dayRequest(int timeCode, boolean departure) {
            ConnectionRequest day = new ConnectionRequest(request);
            DateTime date = request.getDateTime() != null ? request.getDateTime() : new DateTime();
            day.setDateTime(new DateTime(date.getDayNumber(), timeCode));
            day.setDeparture(departure);
            return day;
        }

        void search(ConnectionRequest searched) {
            if (searchStatus.isSearching()) {
                return;
            }
            if (session != null) {
                session.removeListener(requestListener);
                session.cancel();
            }
            session = ConnectionRequestBuilder2.create(appContext.getContext(), searched);
            session.addListener(requestListener);
            groups.addGroup(new ConnectionGroupConfiguration("pt_only", appContext.getContext().getString(R.string.haf_group_pt_only), "pt_only"), session);
            session.search();
        }
    }
}
