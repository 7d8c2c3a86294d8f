/*
 * Opens the station list once all stops are available. execute shows it right away when the
 * repository already has them, otherwise it asks the repository to load stop info with this object
 * as the callback. On completion the list is shown; on error the fallback target screen is shown
 * with its title instead.
 */
package de.talnolor.planner;

import de.talnolor.app.AppContext;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.callback.SearchCallback;
import de.talnolor.data.request.RequestError;
import de.talnolor.nav.Screen;
import de.talnolor.push.RequestUtils;

public class StationSelectionAction implements SearchCallback {
    AppContext activity;
    RequestRepository loader;
    private Screen target;
    private String title;

    public StationSelectionAction(AppContext activity, Screen target, String title, RequestRepository loader) {
        this.activity = activity;
        this.target = target;
        this.title = title;
        this.loader = loader;
    }

    public void execute() {
        if (!loader.hasAllStops()) {
            loadAndOpen();
        } else {
            showStationList();
        }
    }

    private void loadAndOpen() {
        activity.getActivity();
        loader.addStopInfo(RequestUtils.createRequestOptions(activity.getContext()), this);
    }

    private void showStationList() {
        // Posting to the UI thread lets this run both from execute and from the loader's
        // onComplete callback.
        activity.getActivity().runOnUiThread(new StationListTask(this));
    }

    @Override
    public void onError(RequestError error) {
        activity.getActivity().showScreenInStack(target, null, title, 7);
    }

    @Override
    public void onComplete() {
        showStationList();
    }
}
