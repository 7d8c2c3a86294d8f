/*
 * Screen where a connection search starts either by dragging the avatar between the dial's center
 * and its slots or by long-pressing a slot. It owns its own Planner and PlannerController, and it
 * builds a DialAdapter whose items, selected index and avatar come from planner LiveData
 * observers. A loading overlay follows the request model's loading flag. Every drop or long press
 * goes through handleDrop to the controller, and the avatar's resting position is computed after
 * the layout pass that follows setup or resume.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.nav.Screen;
import de.talnolor.planner.NavigateScreenCallbacks;
import de.talnolor.planner.Planner;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.ScreenFactory;
import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.view.CircularLayout;

/**
 * A screen which only contains a "dial" to select a location.
 *
 * @see DialEditFragment
 */

public class DialRequestFragment extends Screen {

    private View rootView;
    private LoadingOverlay loadingOverlay;
    final Planner planner;
    final PlannerController connectionHelper;
    DragAndDropLayout dragLayout;
    DialAdapter adapter;

    /**
     * Create a new DialRequestFragment and initialize it.
     * @param AppHolder the AppContext to use
     */
    public DialRequestFragment(AppContext AppHolder) {
        super(AppHolder);

        // Each instance creates a new Planner, and DialRequestActions hands this same planner to
        // the edit screen.
        this.planner = new Planner(
                new ScreenFactory(this.getContext()),
                new NavigateScreenCallbacks(this.getContext())
        );
        this.connectionHelper = new PlannerController(this.appContext, this.planner);

        // DialRequestActions also adds the edit button to this screen in its own constructor.
        setScreenEventListener(new DialRequestActions(this));
        setTitle(getContext().getString(R.string.haf_title_dial_request));
    }

    /**
     * Inflate a simple layout with {@link de.talnolor.ui.draganddrop.DragAndDropLayout},
     * {@link de.talnolor.ui.view.CircularLayout} for dial elements and
     * a loading overlay ({@link LoadingOverlay})
     * @see LoadingOverlay
     * @see de.talnolor.ui.draganddrop.DragAndDropLayout
     * @see de.talnolor.ui.view.CircularLayout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_screen_dial_request, container, false);
        loadingOverlay = (LoadingOverlay) rootView.findViewById(R.id.kids_overlay_waiting);
        // The cast and setText assume the layout holds a LoadingOverlay with this id.
        loadingOverlay.setText(getContext().getString(R.string.haf_kids_searching_connection));

        // The adapter is created here, before observeData attaches the observers that write into
        // it.
        setupDragLayout();
        observeData();
        planner.getDialModel().loadItems();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        planner.getRequestModel().getLoading().removeObservers(this);
        planner.getDialModel().getItems().removeObservers(this);
        planner.getDialModel().getSelectedIndex().removeObservers(this);
        planner.getAvatarModel().getSavedAvatar().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers a new one-shot layout listener, so the avatar's resting position is worked out
        // again after the next layout pass.
        waitForLayout(dragLayout, (CircularLayout) rootView.findViewById(R.id.kidsapp_selection_circle));

        // pass the last known device location to the planner
        DataStore locationProvider = LocationProviderFactory.getInstance(getContext());
        if (locationProvider != null) {
            // Gives the dial model the provider's last known location; when there is no provider,
            // the model keeps its previous location.
            planner.getDialModel().setCurrentLocation(locationProvider.getLastLocation());
        }
    }

    /**
     * Subscribe to LiveData's
     */
    private void observeData() {
        this.planner.getRequestModel().getLoading().observe(this, new DialRequestLoadingObserver(this));
        this.planner.getDialModel().getItems().observe(this, new DialRequestListObserver(this));
        this.planner.getDialModel().getSelectedIndex().observe(this, new DialRequestCountObserver(this));
        this.planner.getAvatarModel().getSavedAvatar().observe(this, new DialRequestAvatarObserver(this));
        // Asks the dial model to load its items, which arrive through the items observer.
        this.planner.getDialModel().loadItems();
    }

    private void setupDragLayout() {
        dragLayout = (DragAndDropLayout) rootView.findViewById(R.id.kidsapp_drag_and_drop_container);

        if (dragLayout == null) {
            // Without a drag container, neither the dial nor the adapter is set up.
            return;
        }

        dragLayout.setDragAndDropEventListener(new DialRequestDragListener(this));

        int dialCount = AppSettings.getInstance().getDialItemCount();

        CircularLayout circularLayout = (CircularLayout) rootView.findViewById(R.id.kidsapp_selection_circle);
        circularLayout.setFixedChildCount(dialCount);
        // Half a slot past 270 degrees: with 8 slots this gives 22.5 + 270 = 292.5, the same start
        // angle the edit screen uses.
        circularLayout.setStartAngle(360.0F / dialCount / 2.0F + 270.0F);

        adapter = new DialAdapter(this.getContext());
        adapter.setSelectionListener(new DialRequestSelectionListener(this));
        circularLayout.setAdapter(adapter);

        // Placing the avatar waits for the dial's first layout, because child positions are
        // unknown before then.
        waitForLayout(dragLayout, circularLayout);

    }

    /**
     * Position the avatar of the dragLayout once the selection dial has been laid out
     * @param dragLayout the view for drag&drop
     * @param selectionLayout the view for the selection dial
     */
    private void waitForLayout(@NonNull DragAndDropLayout dragLayout, @NonNull CircularLayout selectionLayout) {
        // The listener removes itself on its first call, so each registration positions the avatar
        // only once.
        selectionLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new DialRequestLayoutListener(this, selectionLayout, dragLayout)
        );
    }

    void handleDrop(Location start, Location target) {
        // The controller builds a request from the two locations, and the listener then either
        // searches it or shows the error.
        connectionHelper.searchConnections(
                DialRequestFragment.this,
                start, target,
                new DialRequestConnectionListener(this)
        );
    }


    void setLoadingVisible(boolean visible) {
        loadingOverlay.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
