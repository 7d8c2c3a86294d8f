/*
 * Shows the details of one planned connection: start and target texts, a list of trip rows, a
 * pull-to-refresh control and a start-navigation button. The view is inflated once and reused.
 * bindData runs on every onCreateView and attaches observers to the planner's details model, with
 * this screen as lifecycle owner. The helper listeners and observers in this package read and
 * write the package-private fields rootView, swipeRefresh and connectionAdapter directly, so those
 * fields are the state they share with the screen.
 */
package de.talnolor.planner.details;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;
import de.talnolor.planner.Planner;
import de.talnolor.planner.PlannerController;
import de.talnolor.utils.ViewUtils;

public class ConnectionDetailsScreen extends BaseScreen {

    final Planner connectionViewModel;
    final PlannerController plannerController;
    private View startNavigationButton;
    View rootView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created lazily by ConnectionListObserver when the connections LiveData first emits, not by
     * the screen itself.
     */
    ConnectionDetailsAdapter connectionAdapter;

    public ConnectionDetailsScreen(AppContext context, Screen previousScreen, Planner connectionViewModel, PlannerController plannerController) {
        super(context);
        this.connectionViewModel = connectionViewModel;
        this.plannerController = plannerController;

        // Passes this screen as the navigator and the previous screen as the activity argument of
        // the listener.
        setScreenEventListener(new ConnectionDetailsActions(this, context, this, previousScreen));
        setTitle(getContext().getString(R.string.haf_title_conn_details));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view is kept across later onCreateView calls, so view lookups and
        // listener setup happen once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_kids_app_details, container, false);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            startNavigationButton = rootView.findViewById(R.id.fab_start_navigation);
            setupListeners();
            ViewUtils.applyStyle(swipeRefresh);
        }

        // Runs on every call, including when the view is reused, and each run registers new
        // observers owned by this screen.
        bindData();

        return rootView;
    }

    private void bindData() {
        bindText((TextView) rootView.findViewById(R.id.text_start), connectionViewModel.getRequestModel().getFromText());
        bindText((TextView) rootView.findViewById(R.id.text_target), connectionViewModel.getRequestModel().getToText());
        // The navigation button follows the refreshing flag, which the repository sets only for a
        // present, non-cancelled connection.
        bindVisibility(startNavigationButton, connectionViewModel.getDetailsModel().getRefreshing());
        connectionViewModel.getDetailsModel().getConnections().observe(this, new ConnectionListObserver(this));
        // The loading flag, not the refreshing flag, drives the swipe spinner through
        // RefreshingObserver.
        connectionViewModel.getDetailsModel().getLoading().observe(this, new RefreshingObserver(this));
        connectionViewModel.getDetailsModel().getErrorMessages().observe(this, new NavigateActionHandler(this));
    }

    private void setupListeners() {
        // Each listener is skipped when its view is not found in the inflated layout.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.applyStyle(swipeRefresh);
        }
        if (startNavigationButton != null) {
            startNavigationButton.setOnClickListener(new NavigationClickListener(this));
        }
    }
}
