/*
 * Screen that lists the connections found for a trip request. onCreateView inflates the layout
 * once and wires the swipe and button listeners. It then binds labels, enabled states and
 * visibility to the request and overview models, and attaches observers for the list, the refresh
 * spinner and error messages. Click and refresh listeners forward to the planner controller.
 * Helper observers reach back into the package-private fields rootView, swipeRefresh, viewModel
 * and connectionAdapter.
 */
package de.talnolor.planner.overview;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;
import de.talnolor.planner.Planner;
import de.talnolor.planner.PlannerController;
import de.talnolor.utils.ScreenEventListener;
import de.talnolor.utils.ViewUtils;

public class OverviewFragment extends BaseScreen {

    private final Planner navigationData;
    /**
     * Kept across view creations so the same inflated view and its listeners are reused.
     */
    View rootView;
    SwipeRefreshLayout swipeRefresh;
    final PlannerController viewModel;
    /**
     * Null until ConnectionsObserver's first emission creates and attaches it.
     */
    ConnectionAdapter connectionAdapter;
    private Button dateTimeButton;
    private Button earlierButton;
    private Button laterButton;
    private TextView connectionErrorText;

    public OverviewFragment(AppContext ctx, Screen previous,
                            Planner navigationData,
                            PlannerController viewModel) {
        super(ctx);
        this.navigationData = navigationData;
        this.viewModel = viewModel;
        setScreenEventListener(new ScreenEventListener(ctx, this, previous));
        setTitle(getContext().getString(R.string.haf_title_conn_overview));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listener setup run only on the first call. Later calls return the cached
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_kids_app_overview, container, false);
            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            dateTimeButton = rootView.findViewById(R.id.button_datetime);
            earlierButton = rootView.findViewById(R.id.button_earlier);
            laterButton = rootView.findViewById(R.id.button_later);
            connectionErrorText = rootView.findViewById(R.id.text_connection_error);
            setupListeners();
            ViewUtils.applyStyle(swipeRefresh);
        }
        // Binding runs on every call, including calls that reuse the cached view.
        bindViewModel();
        return rootView;
    }

    private void bindViewModel() {
        bindText((TextView) rootView.findViewById(R.id.text_start), navigationData.getRequestModel().getFromText());
        bindText((TextView) rootView.findViewById(R.id.text_target), navigationData.getRequestModel().getToText());
        bindText(dateTimeButton, navigationData.getRequestModel().getTimeText());
        // The earlier and later buttons are enabled only when content is visible, meaning not
        // loading and with data. They are shown only when data is present without an error, as
        // OverviewViewModel.updateState derives these flags.
        bindEnabled(earlierButton, navigationData.getOverviewModel().getContentVisible());
        bindEnabled(laterButton, navigationData.getOverviewModel().getContentVisible());
        bindVisibility((View) earlierButton, navigationData.getOverviewModel().getDataAvailable());
        bindVisibility((View) laterButton, navigationData.getOverviewModel().getDataAvailable());
        // The date and time button is disabled while loading. It is shown according to the
        // refresh-enabled flag, which starts as true.
        bindEnabled(dateTimeButton, navigationData.getOverviewModel().getNotLoading());
        bindVisibility((View) dateTimeButton, navigationData.getOverviewModel().getRefreshEnabled());
        // The error text shows only when a message arrived with no data.
        bindVisibility((View) connectionErrorText, navigationData.getOverviewModel().getEmptyState());
        bindText(connectionErrorText, navigationData.getOverviewModel().getMessage());

        // Each call adds new observers with this fragment as owner, so a repeated view creation
        // adds more observers to the same LiveData.
        navigationData.getOverviewModel().getConnections().observe(this, new ConnectionsObserver(this));
        navigationData.getOverviewModel().getLoading().observe(this, new RefreshingObserver(this));
        navigationData.getOverviewModel().getErrorMessage().observe(this, new ErrorMessageObserver(this));
    }

    private void setupListeners() {
        // Each view is checked for null before a listener is set. The listeners hold the fragment
        // so they can reach its controller when clicked.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.applyStyle(swipeRefresh);
        }

        if (dateTimeButton != null) {
            dateTimeButton.setOnClickListener(new DateTimeClickListener(this));
        }

        if (earlierButton != null) {
            earlierButton.setOnClickListener(new EarlierClickListener(this));
        }

        if (laterButton != null) {
            laterButton.setOnClickListener(new LaterClickListener(this));
        }
    }
}
