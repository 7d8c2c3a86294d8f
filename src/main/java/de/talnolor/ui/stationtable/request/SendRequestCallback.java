/*
 * Receives the outcome of a board request started from the request fragment. On success it records
 * requests not loaded from history in the relation, request and station histories. It then builds
 * the result screen through StationTableScreenFactory, fills it with the loaded board and pushes
 * it onto the fragment's screen stack. On failure it shows the formatted error as a message.
 */
package de.talnolor.ui.stationtable.request;

import de.talnolor.data.StationBoard;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.data.history.StationTableHistoryItem;
import de.talnolor.data.history.StationTableRequestHistoryItem;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.RequestLoadTask;
import de.talnolor.ui.stationtable.view.StationTableResultView;
import de.talnolor.utils.ErrorFormatter;

/**
 * Answers a board request sent from the request screen: a request typed in goes into the histories (its station too),
 * then the result screen opens with the loaded board; an error is shown as a message.
 */
class SendRequestCallback implements RequestLoadTask.Callback {

    final StationTableRequestFragment fragment;
    /**
     * True when the request came from a history entry. Such requests skip the history updates in
     * onLoaded, so reopening an entry does not record it again.
     */
    final boolean loadFromHistory;

    SendRequestCallback(StationTableRequestFragment fragment, boolean loadFromHistory) {
        this.fragment = fragment;
        this.loadFromHistory = loadFromHistory;
    }

    @Override
    public void onLoaded(JourneyRequest request, StationBoard result) {
        if (!loadFromHistory) {
            RelationHistoryManager.getStationTableRelations().add(new StationTableHistoryItem(request));
            FavoriteManager.getStationTableHistory().add(new StationTableRequestHistoryItem(request));
            FavoriteManager.getStationHistory().add(new HistoryEntry(request.getLocation()));
        }
        StationTableResultView screen = StationTableScreenFactory.createScreen(fragment.appContext, fragment, request);
        // The factory returns null when the result screen cannot be built. In that case nothing is
        // shown and the loaded board is dropped.
        if (screen != null) {
            screen.setProductList(result);
            fragment.appContext.getActivity().showScreenInStack(screen, fragment, "departure", 7);
        }
    }

    @Override
    public void onError(RequestError error) {
        fragment.appContext.getActivity().showMessage(ErrorFormatter.format(fragment.getContext(), error), false);
    }
}
