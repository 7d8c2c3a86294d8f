package de.talnolor.ui.stationtable.request;

import java.util.List;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.data.history.StationTableHistoryItem;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.data.request.stationtable.RequestLoadTask;
import de.talnolor.nav.Screen;
import de.talnolor.utils.ErrorFormatter;

/**
 * Answers a board request sent from the request screen: a request typed in goes into the history,
 * then the result screen opens; an error is shown as a message.
 */
class SendRequestCallback implements RequestLoadTask.Callback {

    final StationTableRequestFragment fragment;
    final boolean loadFromHistory;

    SendRequestCallback(StationTableRequestFragment fragment, boolean loadFromHistory) {
        this.fragment = fragment;
        this.loadFromHistory = loadFromHistory;
    }

    @Override
    public void onLoaded(JourneyRequest request, List<RequestRepository> result) {
        if (!loadFromHistory) {
            RelationHistoryManager.getStationTableRelations().add(new StationTableHistoryItem(request));
        }
        Screen screen = StationTableScreenFactory.createScreen(fragment.appContext, fragment, request);
        if (screen != null) {
            fragment.appContext.getActivity().showScreenWithMode(screen, fragment, 7);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        fragment.appContext.getActivity().showMessage(ErrorFormatter.format(fragment.getContext(), error), false);
    }
}
