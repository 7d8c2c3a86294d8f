/*
 * Coordinates the connection planner: it holds the current request, runs searches, and opens the
 * overview, details, navigate and map screens. Interactive searches go through a SearchSession,
 * whose events SearchStateListener turns into searchResults and detailsData values that the
 * factory's view models observe. setRequestParams must come before search or applyFilter, and a
 * search before refresh or scrolling. searchConnections is a separate path: it runs a
 * ConnectionLoader on its own thread, reports through SearchResultListener to a
 * NavigatePagerAdapter, and uses a timer that finishLoading cancels.
 */
package de.talnolor.planner;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppContext;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.Location;
import de.talnolor.data.Resource;
import de.talnolor.data.request.connection.ConnectionLoader;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestBuilder;
import de.talnolor.data.request.connection.ConnectionRequestBuilder2;
import de.talnolor.data.request.connection.SearchListener;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.AppUtils;
import de.talnolor.nav.Screen;
import de.talnolor.planner.details.ConnectionDetailsScreen;
import de.talnolor.planner.navigate.NavigateScreen;
import de.talnolor.planner.overview.OverviewFragment;
import de.talnolor.ui.screen.ProductFilterDialog;

import java.util.Timer;

public class PlannerController {

    final AppContext app;
    final Context context;
    final Planner factory;
    /**
     * Overview list state, written by resetResults and SearchStateListener and observed through
     * the overview model from search() on.
     */
    final MutableLiveData<Resource<ConnectionGroups>> searchResults = new MutableLiveData<>();
    /**
     * Details screen state; showDetails posts the chosen connection and REFRESH_SINGLE events
     * replace it.
     */
    final MutableLiveData<Resource<Connection>> detailsData = new MutableLiveData<>();

    /**
     * Shared and mutable: ResultUpdateListener edits its date and direction in place, and
     * startSearch passes it to each new session.
     */
    ConnectionRequest requestParams;
    /**
     * Kept between events so loading and error states can still carry the last groups; null until
     * a result arrives.
     */
    ConnectionGroups lastResult = null;

    private SearchSession search;
    private ConnectionLoader connectionLoader;
    private SearchListener searchListener;
    /**
     * Runs NavigateListener if a loader run has not finished in time; finishLoading cancels it and
     * sets it to null.
     */
    private Timer timer;

    public PlannerController(@NonNull AppContext app, @NonNull Planner factory) {
        this.app = app;
        this.context = app.getContext();
        this.factory = factory;
    }

    public void setRequestParams(ConnectionRequest request) {
        requestParams = request;
    }

    public void search(Screen caller) {
        if (requestParams == null)
            throw new RuntimeException("setRequestParams() must be called before any action is performed");
        // Clearing first makes the overview start from loading(null) instead of the previous
        // search's groups.
        resetResults();
        factory.getOverviewModel().observe(searchResults);
        factory.getRequestModel().updateFromConnection(requestParams);

        OverviewFragment fragment = new OverviewFragment(app, caller, factory, this);
        app.getActivity().showScreenWithMode(fragment, caller, 7);
        restartSearch();
    }

    private void resetResults() {
        lastResult = null;
        searchResults.postValue(Resource.loading(null));
    }

    final void restartSearch() {
        // The old session is detached first, since it would otherwise keep posting into the same
        // LiveData as the new one.
        detachSearch();
        startSearch();
        search.search();
    }

    private void detachSearch() {
        if (search != null) {
            // Removing the listener before cancel keeps whatever the old session reports from then
            // on out of searchResults and detailsData.
            search.removeListener(searchListener);
            search.cancel();
        }
    }

    /**
     * Creates and wires a session without starting it: restartSearch then calls search(), and
     * applyFilter calls refresh(filter).
     */
    private void startSearch() {
        search = ConnectionRequestBuilder2.create(context, requestParams);
        searchListener = new SearchStateListener(this);
        search.addListener(searchListener);
    }
    
    public void refresh() {
        if (search == null)
            throw new RuntimeException("At least one search must be performed before refresh is possible");
        search.refresh();
    }

    /**
     * Works without a prior search(). A session is then created but never started, and only
     * refresh(Connection) runs on it.
     */
    public void applyFilter(Connection filter) {
        if (requestParams == null)
            throw new RuntimeException("setRequestParams() must be called before any action is performed");
        if (search == null)
            startSearch();
        search.refresh(filter);
    }

    public void scrollSearch(boolean forward) {
        if (search == null)
            throw new RuntimeException("At least one search must be performed before scrolling is possible");
        if (forward) {
            search.scrollForward();
        } else {
            search.scrollBackward();
        }
    }

    public void showProductFilter(Screen currentScreen, boolean performRefresh) {
        // No dialog opens while requestParams is null, because the dialog's listener writes into
        // it.
        if (requestParams != null) {
            // A request without a date opens the dialog with a newly constructed DateTime.
            DateTime date = requestParams.getDateTime() == null ? new DateTime() : requestParams.getDateTime();
            ProductFilterDialog filter = new ProductFilterDialog(app, currentScreen, new ResultUpdateListener(this, performRefresh), date, requestParams.getProducts()).setDeparture(requestParams.isDeparture());
            app.getActivity().showDialog(filter);
        }
    }

    public void showDetails(Screen caller, Connection connection) {
        // Posted before observe so the details model gets this connection as its first value.
        detailsData.postValue(Resource.success(connection));
        factory.getDetailsModel().observe(detailsData);

        ConnectionDetailsScreen fragment = new ConnectionDetailsScreen(app, caller, factory, this);
        app.getActivity().showScreenWithMode(fragment, caller, 7);
    }

    public void showNavigate(@NonNull Screen caller, @NonNull Connection connection) {
        factory.getNavigateModel().setConnection(connection);
        NavigateScreen screen = new NavigateScreen(app, caller, factory, this);
        app.getActivity().showScreenWithMode(screen, caller, 7);
    }

    public void goBack() {
        app.getActivity().onBackPressed();
    }

    public void showMap(@Nullable Screen caller, @NonNull Connection connection, @Nullable String title) {
        final BasicMapScreen mapscreen = new BasicMapScreen(app, caller);
        mapscreen.setTitle(title);
        mapscreen.addOverlay(mapscreen.createConnectionLayer(connection), false);
        app.getActivity().showScreenWithMode(mapscreen, caller, 7);
    }

    public void searchConnections(@NonNull final Screen caller, @Nullable Location start, @Nullable final Location destination, @NonNull final NavigatePagerAdapter callback) {
        // The current position is searched from as the position found; without a fix yet the search runs once it arrives.
        if (start != null && start.getType() == Location.TYPE_CURRENT_POSITION) {
            start = AppUtils.resolveLocation(app, start, caller, app.getActivity().getCurrentStack(), new ResultCallback() {
                @Override
                public void onResult(Location position, int requestCode) {
                    searchConnections(caller, position, destination, callback);
                }
            }, 0);
            if (start == null) {
                return;
            }
        }
        ConnectionRequestBuilder builder = new ConnectionRequestBuilder(true);
        // Builder defaults are used only as a base: start and target are overwritten and the date
        // is cleared.
        ConnectionRequest options = builder.build();

        options.setStart(start);
        options.setTarget(destination);
        options.setDateTime((DateTime) null);
        runSearch(caller, options, callback);
    }

    private void runSearch(Screen screen, ConnectionRequest options, NavigatePagerAdapter navigateFragment) {
        // Aborts any earlier loader before its replacement is created.
        cancelRunningSearch();

        connectionLoader = new ConnectionLoader(app, options, new SearchResultListener(this, navigateFragment), screen, null);

        // diesen Timer stoppen wir, wenn die Ergebnisse vom Loader zurückkommen
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The delay is in milliseconds: NavigateListener runs once after 300 ms unless
        // finishLoading cancels the timer first.
        timer.schedule(new NavigateListener(this), 300);

        // The loader runs off the calling thread, and its outcome reaches SearchResultListener.
        new Thread(connectionLoader).start();
    }

    public void cancelRunningSearch() {
        if (connectionLoader != null) {
            connectionLoader.abort();
        }
        connectionLoader = null;
    }

    /**
     * Cancels the timer so NavigateListener cannot fire once the loader has reported, then sets
     * the request model's loading flag to the negation of wait; synchronized so two calls cannot
     * interleave on the timer field.
     */
    final synchronized void finishLoading(boolean wait) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        factory.getRequestModel().setLoading(!wait);
    }
}
