/*
 * Shows one location's info screen: a header with connection, share and departure buttons,
 * product, map-item and tariff lists, a headline with a favorite toggle, and a preview map. The
 * constructor builds the adapters. onCreateView inflates and wires the header once and starts a
 * thread that loads the details and calls onDataLoaded; that method refreshes the adapters and
 * hands the tariff display to the main thread. onShow starts a delayed thread that builds the
 * preview map, which is stored in mapScreen and displayed by showMap. The helper classes reach the
 * package-private fields directly, and viewCreated tells background work whether a view still
 * exists.
 */
package de.talnolor.ui.location.stationinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.config.components.ComponentRegistry;
import de.talnolor.data.Location;
import de.talnolor.data.LocationItem;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.utils.MapItemProvider;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.nav.Screen;
import de.talnolor.tariff.TariffListFactory;
import de.talnolor.tariff.TariffListResult;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingEvent;
import de.talnolor.ui.MapCallback;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.location.adapter.MapItemAdapter;
import de.talnolor.ui.location.adapter.ProductListAdapter;
import de.talnolor.ui.location.view.LocationHeadlineView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * Location info screen that can be used either standalone or embedded in another screen.
 */
public class StationInfoFragment extends Screen implements MapCallback {
    /**
     * The fragment's own copy of the location. The headline, the adapters after loading, the map
     * overlays and the listeners all use this object.
     */
    final Location location;
    /**
     * Never null after construction because it falls back to this fragment. It is the parent for
     * the detail screens the helpers open.
     */
    Screen target;
    /**
     * May be null. The extra screen button of StationInfoEventAdapter opens it.
     */
    Screen alternateTarget;
    ProductListAdapter productAdapter;
    /**
     * Null when no map items exist for the location; the map list is then left as laid out.
     */
    MapItemAdapter mapAdapter;
    /**
     * Written by onDataLoaded on the loader thread and read by TariffUpdater once that runnable
     * reaches the main thread.
     */
    TariffListResult tariffInfo;
    /**
     * Inflated once and reused whenever the view is created again, so its listeners and the data
     * load are set up only once.
     */
    ViewGroup headerView;
    /**
     * The preview map, set by PreviewMapRunnable. When it is non-null, onCreateView shows it and
     * onShow starts no preview thread.
     */
    BasicMapScreen mapScreen;
    /**
     * True from the first header setup until onDestroyView. The preview runnables check it before
     * touching the view.
     */
    boolean viewCreated = false;
    /**
     * Created only when the station-board header setting is on. Otherwise it stays null and the
     * headline receives a null adapter.
     */
    private DataListAdapter<LocationItem> messageAdapter;
    /**
     * The overlay added by attachMapItem; when it is non-null, detachMapItem has something to
     * remove.
     */
    private MapOverlay mapItem;
    /**
     * Set by setUserVisible and markReady. Together with embedded, it decides whether onDataLoaded
     * pushes messages to the headline.
     */
    private boolean userVisible;
    /**
     * Set only by markEmbedded. It selects where the headline is looked up and which callback
     * tracks the screen.
     */
    private boolean embedded = false;
    LocationHeadlineView headlineView;

    public StationInfoFragment(@NonNull AppContext appHolder, @Nullable Screen target, @Nullable Screen alternateTarget,
                               @NonNull Location location) {
        super(appHolder);
        // Without a target the fragment is its own, so target is never null.
        // StationInfoEventAdapter reads this value, so it must be assigned before
        // setScreenEventListener.
        this.target = target != null ? target : this;
        this.alternateTarget = alternateTarget;
        setScreenEventListener(new StationInfoEventAdapter(this));
        // Inside the constructor the parameter shadows this field, so the product adapter and the
        // map-item lookup below read the caller's Location, while the field holds a copy of its
        // type, name, coordinates and id, which the details load fills.
        this.location = new Location(location.getName(), location.getData());
        this.productAdapter = new ProductListAdapter(appHolder, location, new StationInfoItemListener(this));
        if (AppSettings.getInstance().isStationBoardHeaderEnabled()) {
            ComponentRegistry componentRegistry = ComponentRegistry.getInstance(getContext());
            messageAdapter = new JourneyListAdapter<>(getContext(), componentRegistry.getComponent("StationBoardInfoHeader"), null);
        }

        // Map items are looked up by the id as a string; an empty list leaves mapAdapter null.
        List<MapItem> mapItems = MapItemProvider.getMapItems(getContext(), null, String.valueOf(location.getId()));
        if (mapItems.size() > 0) {
            mapAdapter = new MapItemAdapter(getContext(), mapItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds and wires the header. Later calls reuse it after detaching it from
        // its former parent, because a view can have only one parent.
        if (headerView == null) {
            headerView = (ViewGroup) inflater.inflate(R.layout.haf_screen_station_info, container, false);
            TextView note = (TextView) headerView.findViewById(R.id.text_note);
            if (note != null) {
                note.setText(DisplayFormatter.formatDefaultNote(getContext()));
            }
            Button button = (Button) headerView.findViewById(R.id.button_location_as_start);
            if (button != null) {
                button.setOnClickListener(new RequestConnectionClickListener(this, true));
            }

            button = (Button) headerView.findViewById(R.id.button_location_as_target);
            if (button != null) {
                button.setOnClickListener(new RequestConnectionClickListener(this, false));
            }

            button = (Button) headerView.findViewById(R.id.button_location_share);
            // The share button stays only when the setting allows sharing; otherwise it is hidden.
            if (button != null && AppSettings.getInstance().isShareEnabled()) {
                button.setOnClickListener(new ShareClickListener(this));
            } else {
                ViewUtils.setVisible(button, false);
            }

            button = (Button) headerView.findViewById(R.id.button_location_departures);
            // Departures need a location of type 1, the button not hidden by settings, and the app
            // not set to station-board-only mode.
            if (button != null && !AppSettings.getInstance().isDepartureButtonHidden() && location.getType() ==
                    1 && !AppSettings.getInstance().isStationBoardOnly()) {
                button.setOnClickListener(new DeparturesClickListener(this));
            } else {
                ViewUtils.setVisible(button, false);
            }

            CustomListView list = (CustomListView) headerView.findViewById(R.id.list_location_products);
            if (shouldShowProducts()) {
                list.setFullHeight(true);
                list.setAdapter(productAdapter);
            } else {
                ViewUtils.setVisible(headerView.findViewById(R.id.list_location_products_container), false);
                ViewUtils.setVisible(list, false);
            }

            list = (CustomListView) headerView.findViewById(R.id.list_location_maps);
            // The map list is shown only when the layout has it and map items were found.
            if (list != null && mapAdapter != null) {
                list.setAdapter(mapAdapter);
                list.setOnItemClickListener(new MapItemClickListener(this));
                list.setVisibility(View.VISIBLE);
            }
            // Posted, so it runs after the headline lookup below has assigned headlineView.
            refreshFavorite();
            viewCreated = true;
            //Thread and call onDataLoaded
            (new Thread(new DataLoadRunnable(this))).start();
        } else if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        if (embedded) {
            // When embedded, the headline inside this header is used.
            headlineView = headerView.findViewById(R.id.location_head);
        } else {
            //is there a reason to search on the root view of our container instead of this view itself ?
            headlineView = container.getRootView().findViewById(R.id.root_location_head);
            if (headlineView == null) {
                // a window without a headline of its own: the header's
                headlineView = headerView.findViewById(R.id.location_head);
            }
        }
        // Runs on every call, including with a reused header, so a newly found headline gets the
        // location, the favorite listener and the messages.
        if (headlineView != null) {
            headlineView.setVisibility(View.VISIBLE);
            headlineView.setLocation(location);
            headlineView.setOnFavoriteClickListener(new FavoriteToggleListener(this));
            headlineView.setMessageAdapters(messageAdapter, null);
        }
        // A preview built earlier is shown right away when the view is created again.
        if (mapScreen != null) {
            showMap();
        }
        // The test override hides the map container, and showMap does nothing in that mode either.
        if (de.talnolor.utils.AndroidUtils.testOverride) {
            hideMapFragment();
        }
        if (TimeFormatter.isEnabled()) {
            TimeFormatter.applyTo(headerView, appContext, target, location);
        }
        return headerView;
    }

    /**
     * True only with an inflated header that has the products container, a location of type 1, and
     * the products setting on or unset.
     */
    private boolean shouldShowProducts() {
        return headerView != null && headerView.findViewById(R.id.list_location_products_container) != null &&
                location.getType() == 1 && AppSettings.getInstance().getBoolean
                ("LOCATIONINFO_SHOW_PROCUCTS", true);
    }

    private void hideMapFragment() {
        // Requires headerView to be inflated.
        View mapFragment = headerView.findViewById(R.id.fragment_map);
        if (mapFragment != null) {
            mapFragment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // headerView is kept; only the flag drops, so pending preview work skips the view.
        viewCreated = false;
    }

    private void trackOverview() {
        Tracker.trackScreen(getActivity(), "stationboard-overview-info");
        // Type 1 is reported as station and any other type as location.
        String type = location.getType() == 1 ? "station" : "location";
        Tracker.trackScreen(getActivity(), "locationinfo", new TrackingEvent("type", type));
    }

    /**
     * Requires mapScreen to be set and headerView to be inflated, and callers check mapScreen
     * first. It selects an overlay for the location, puts the map into the fragment_map container
     * as a child fragment, and hides the progress view once the map is in place.
     */
    final void showMap() {
        if (!de.talnolor.utils.AndroidUtils.testOverride) {
            MapOverlay overlay = this.mapScreen.createOverlay(location);
            this.mapScreen.selectOverlay(overlay);
            FragmentManager fragmentManager = getChildFragmentManager();
            // commitAllowingStateLoss does not throw when the state is already saved, which can
            // happen when the delayed preview arrives late.
            fragmentManager.beginTransaction().disallowAddToBackStack().replace(R.id.fragment_map,
                    this.mapScreen).commitAllowingStateLoss();
            // Runs the commit now rather than on a later pass, so the map is attached before the
            // progress view is hidden.
            fragmentManager.executePendingTransactions();
            hideMapProgress();
        }
    }

    private void hideMapProgress() {
        View progressView = headerView.findViewById(R.id.progress_map_init);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshFavorite();
        // A preview thread starts only while no map exists and the test override is off.
        if (!de.talnolor.utils.AndroidUtils.testOverride && mapScreen == null) {
            (new Thread(new PreviewDelayRunnable(this))).start();
        }
        if (headlineView != null) {
            // Location updates restart here and pause again in onHide.
            headlineView.restartLocationUpdates();
        }

        if (embedded) { // only if embedded - because, if not, our tracker gets called in setUserVisibleHint
            trackOverview();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (headlineView != null) {
            headlineView.pauseLocationUpdates();
        }
    }

    private void refreshFavorite() {
        // Deferred through post, also when it is called from the loader thread in onDataLoaded.
        post(new FavoriteRefresher(this));
    }

    @Override
    public boolean refreshMapItem(BasicMapScreen mapScreen) {
        // Removes this fragment's overlay if one was added, then adds a fresh one for the
        // location. The method always reports true.
        detachMapItem(mapScreen);
        attachMapItem(mapScreen);
        return true;
    }

    private void detachMapItem(BasicMapScreen mapScreen) {
        if (mapItem != null) {
            // Removes both the location selection and the overlay that attachMapItem added.
            mapScreen.removeLocation(location);
            mapScreen.removeOverlay(mapItem);
        }
    }

    private void attachMapItem(BasicMapScreen mapScreen) {
        // The new overlay replaces the stored one, so a later detach removes this one.
        mapItem = mapScreen.createOverlay(location);
        mapScreen.selectLocation(location);
        mapScreen.addOverlay(mapItem, true);
    }

    @Override
    public void onMapScreenRemoved(BasicMapScreen mapScreen) {
        // When the map screen is removed, the location and overlay added here are taken off it.
        detachMapItem(mapScreen);
    }

    /**
     * Runs on the loader thread after a successful load. It refreshes the favorite marker through
     * post and fills the product and message adapters from the loaded location. It builds the
     * tariff list here and hands its display to TariffUpdater on the main thread, then updates the
     * screen title.
     */
    final void onDataLoaded() {
        refreshFavorite();
        if (productAdapter != null) {
            productAdapter.setLocation(location);
            productAdapter.notifyDataChanged();
        }
        if (messageAdapter != null) {
            messageAdapter.setData(location);
            messageAdapter.notifyDataChanged();
            // Messages go to the headline only when embedded or visible; otherwise
            // setUserVisible(true) installs them later.
            if (embedded || this.userVisible) {
                if (headlineView != null) {
                    headlineView.setMessageAdapters(messageAdapter, null);
                }
            }
        }

        // Built from the location's connection overview before TariffUpdater is queued, because
        // that runnable reads tariffInfo.
        tariffInfo = new TariffListFactory().buildTariffList(appContext, location.getConnectionOverview(), true, null);
        AndroidUtils.runOnMainThread(new TariffUpdater(this));
        appContext.getActivity().updateScreenTitle();
    }

    /**
     * called to indicate that StationInfoFragment is embedded in a container that implements pager
     */
    public void markEmbedded() {
        // Must be called before onCreateView and onShow for it to change the headline lookup and
        // the tracking.
        this.embedded = true;
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // Becoming visible installs the message adapter, which onDataLoaded may have skipped.
        if (isVisibleToUser) {
            if (headlineView != null) {
                headlineView.setMessageAdapters(messageAdapter, null);
            }
        }
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void markReady() {
        // Marks the screen visible without touching the headline.
        userVisible = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Screens that are not embedded are tracked here; embedded ones are tracked in onShow
            // instead.
            if (!embedded) {
                trackOverview();
            }
        }
    }
}
