/*
 * Reacts to connection-search callbacks by updating the planner's result adapter and list view.
 * The search event decides how new groups enter the adapter: rebound and replaced, replaced in
 * place, prepended with a scroll to the start, or appended with a scroll to the end. After each
 * event the planner's item views are fetched, an optional search-date hint is put first, and the
 * list is updated. Errors become text that is either shown as a message or used to reset the
 * result list.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.DateTime;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.connection.SearchEvent;
import de.talnolor.data.request.connection.SearchEventAdapter;
import de.talnolor.ui.planner.connectiondetails.ConnectionDetailsFragment;
import de.talnolor.ui.view.ConnectionHintView;
import de.talnolor.utils.ErrorFormatter;

import java.util.List;

class PlannerRequestListener extends SearchEventAdapter {

    final GroupPlanner planner;

    PlannerRequestListener(GroupPlanner plannerFragment) {
        planner = plannerFragment;
    }

    /**
     * Both error callbacks format the error with the app context and hand the text to showMessage,
     * which chooses between a message and a list reset.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        String errorString = ErrorFormatter.format(planner.appContext.getContext(), errorInfo);
        showMessage(errorString);
    }

    @Override
    public void onRequestError(RequestError error) {
        String errorString = ErrorFormatter.format(planner.appContext.getContext(), error);
        showMessage(errorString);
    }

    @Override
    public void onSearchStarted(SearchEvent event) {
        planner.setSearching(true, event);
    }

    @Override
    public void onSearchFinished(SearchEvent event) {
        planner.setSearching(false, event);

        List<View> items = planner.getItems(planner.resultAdapter);
        // With no item views after a search, the title is cleared and a lone footer is shown with
        // loading off; otherwise loading is turned on.
        if (items.isEmpty()) {
            planner.resultAdapter.setTitle(null);
            items.add(planner.resultAdapter.createFooterView(null));
            planner.setLoading(false);
            planner.updateItems(items);
        } else {
            planner.setLoading(true);
        }
    }

    @Override
    public void onSearchEvent(SearchEvent event, ConnectionGroups groups) {
        // Event kinds not listed here leave the adapter unchanged, but the item update below still
        // runs.
        switch (event) {
        case SEARCH:
        case REFRESH_ALL:
            applySearchResult(groups);
            break;
        case SCROLL_UP:
        case SCROLL_DOWN:
            updateResult(groups);
            break;
        case SEARCH_FIRST:
            applyFirstSearch(groups);
            break;
        case SEARCH_LAST:
            applyLastSearch(groups);
            break;
        }

        List<View> items = planner.getItems(planner.resultAdapter);

        // Hinweis anzeigen, wenn am Suchdatum keine Verbindung gefunden wurde.
        if (groups.getRequest() != null && AppSettings.getInstance().getBoolean("OVERVIEW_SHOW_HINT_NO_CON_FOUND_SEARCH_DATE", true)) {
            DateTime searchDate = groups.getRequest().getDateTime();
            if (!DelayUtils.isSearchDateValid(searchDate, groups)) {
                ConnectionHintView hintView = new ConnectionHintView(planner.appContext.getContext());
                hintView.setHintText(R.string.haf_no_connection_date_of_search);
                hintView.setDateText(searchDate);
                // Index 0 puts the hint above every result view.
                items.add(0, hintView);
            }
        }
        planner.updateItems(items);
    }

    @Override
    public void onSearchResult(Connection connection, ConnectionGroups groups) {
        // A null groups argument falls back to the groups already in the adapter, which are then
        // reapplied.
        if (groups == null) {
            groups = planner.resultAdapter.getGroups();
        }

        applySearchResult(groups);
    }

    private void applySearchResult(ConnectionGroups groups) {
        // Binding the adapter first makes the list show results even if it held another adapter
        // before.
        planner.listView.setAdapter(planner.resultAdapter);
        planner.resultAdapter.setGroups(groups);
        planner.resultAdapter.setViaAddressAllowed(planner.settings.isViaAddressAllowed());
    }

    private void updateResult(ConnectionGroups groups) {
        planner.resultAdapter.setGroups(groups);
    }

    private void applyFirstSearch(ConnectionGroups groups) {
        planner.resultAdapter.prependGroups(groups);
        planner.listView.scrollToStart();
    }

    private void applyLastSearch(ConnectionGroups groups) {
        planner.resultAdapter.appendGroups(groups);
        planner.listView.scrollToEnd();
    }

    /**
     * With existing results, a message appears only when the top screen is the connection details,
     * and the list is frozen first; without results, the list is reset and shows the text as its
     * title.
     */
    private void showMessage(String message) {
        if (planner.resultAdapter.getGroups() != null) {
            // Wir sind auf dem Screen mit den ausgewählten Details
            if (planner.appContext.getActivity().getTopScreen(false) instanceof ConnectionDetailsFragment) {
                planner.setLoading(true);
                planner.listView.setUserScrollEnabled(false);
                planner.listView.setTouchEnabled(false);
                planner.appContext.getActivity().runOnUiThread(new ShowMessageRunnable(this, message));
            }
        } else {
            planner.appContext.getActivity().runOnUiThread(new ResetResultRunnable(this, message));
        }
    }
}
