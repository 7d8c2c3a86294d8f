/*
 * Lists the network or tariff plans through PlanAdapter. Tapping a plan opens its detail screen or
 * downloads it, and swipe refresh can reload the plans. On the first view creation the screen
 * either shows the list at once or starts an OfflinePlanDownloader, when configured plans with a
 * tile archive in the assets still need fetching. The package-private fields adapter, swipeRefresh
 * and planList are shared with the helper runnables and callbacks in this package.
 */
package de.talnolor.maps.screen;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.maps.adapter.PlanAdapter;
import de.talnolor.maps.model.OfflinePlan;
import de.talnolor.maps.utils.PlanLoader;
import de.talnolor.nav.Screen;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.StreamUtils;
import de.talnolor.utils.ViewUtils;

import java.io.File;
import java.io.InputStream;

/**
 * This screen offers an overview of the available map data. Also data for complete
 * locations are loaded and maintaned here.
 */
public class NetworkOverviewScreen extends Screen {

    private final String mapType;

    PlanAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    ListView planList;
    private View rootView;
    /**
     * Position of the plan last opened under testOverride, or -1 for none.
     */
    int selectedIndex = -1;

    public NetworkOverviewScreen(AppContext context, Screen next, String
            mapType, boolean processing, int locationListKind, int locationListId) {
        super(context);
        this.mapType = mapType;
        NetworkActionListener listener = new NetworkActionListener(this, appContext, this, next);
        this.setScreenEventListener(listener);
        adapter = new PlanAdapter(appContext.getContext(), mapType, processing, locationListKind,
                locationListId);
    }

    @Override
    public void onShow() {
        super.onShow();
        trackScreen();

        // Reopens the remembered plan when the screen returns under testOverride.
        if (AndroidUtils.testOverride && selectedIndex >= 0) {
            // restore the selected plan
            openPlan(selectedIndex);
        }
    }

    private void trackScreen() {
        // The literal comes first, so a null mapType just fails the check. For example,
        // "tariffmap" sends "tariff-maps-main" and then "networkmaps-main", while any other type
        // sends only the latter.
        if ("networkmap".equals(mapType)) {
            Tracker.trackScreen(getActivity(), "network-maps-main");
        } else if ("tariffmap".equals(mapType)) {
            Tracker.trackScreen(getActivity(), "tariff-maps-main");
        }
        Tracker.trackScreen(getActivity(), "networkmaps-main");
    }

    @Override
    public void onHide() {
        super.onHide();
        if (AndroidUtils.testOverride) {
            // The selection survives a hide only while the activity is restoring. The flag is
            // cleared afterwards, so it covers a single hide.
            if (!appContext.getActivity().isRestoring()) {
                selectedIndex = -1;
            }
            appContext.getActivity().setRestoring(false);
        }
    }

    boolean hasTileAsset(String assetName) {
        AssetManager manager = getContext().getAssets();
        InputStream stream = null;
        try {
            // Looks for tiles/<name> in the app assets. Any failure to open counts as absent, and
            // the stream is closed in both cases. A plan named "north" is checked as
            // tiles/north.zip.
            stream = manager.open("tiles" + File.separator + assetName);
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(stream);
        }

        return true;
    }

    private boolean allPlansAvailable() {
        // When automatic offline download is turned off, the list is treated as complete and shown
        // at once.
        if (!AppSettings.getInstance().getBoolean("NETWORKMAP_INIT_OFFLINE_PLANS", false)) {
            return true;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only rows of view type 0 are plans; other rows are skipped before the cast.
            if (adapter.getItemViewType(i) != 0) {
                continue;
            }
            OfflinePlan plan = (OfflinePlan) adapter.getItem(i);
            // Same condition that OfflinePlanDownloader uses to start a download. The first plan
            // that meets it makes the list incomplete.
            if (plan.isDownloadable() && hasTileAsset(plan.getName() + ".zip") &&
                    !plan.isDownloaded() && !plan.isProcessing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The view is built once per screen instance, so the adapter choice and the listeners are
        // set only on the first call.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.haf_screen_network_overview, container, false);
            rootView = root;

            swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
                ViewUtils.applyStyle(swipeRefresh);
                // Pull to refresh works only when online use is enabled and OFFLINE_ONLY is not
                // set.
                swipeRefresh.setEnabled(
                        AppSettings.getInstance().isOnlineEnabled()
                                && !AppSettings.getInstance().getBoolean("OFFLINE_ONLY", false));
            }

            planList = (ListView) root.findViewById(R.id.list_networkplans);

            // Init: download offline plans, if requested by config
            if (allPlansAvailable()) {
                planList.setAdapter(adapter);
            } else {
                // The list has no adapter until the downloader posts ApplyAdapterRunnable.
                new OfflinePlanDownloader(this).start();
            }

            planList.setOnItemClickListener(new PlanClickListener(this));
        }

        return rootView;
    }

    final void loadNetworkPlans() {
        // PlansLoadCallback reloads the adapter and stops the refresh indicator when loading ends.
        PlanLoader.load(appContext.getContext(), new PlansLoadCallback(this), true);
    }

    void openPlan(int position) {
        OfflinePlan plan = (OfflinePlan) adapter.getItem(position);
        if (plan.isProcessing()) {
            // this plan is already in processing, do nothing
            return;
        }

        if (!plan.isDownloadable() || plan.isDownloaded()) {
            // open plan if download was successful or not available on the server
            PlanDetailScreen screen = new PlanDetailScreen(appContext, this, plan);
            screen.setTitle(plan.getTitle());
            if (AndroidUtils.testOverride) {
                // remember selected plan and open detail screen
                selectedIndex = position;
                appContext.getActivity().updateTabletScreen(screen);
            } else {
                appContext.getActivity().showScreenWithMode(screen, this, 7);
            }
        } else {
            // download the plan (and its map file) in background and show progress
            plan.download(appContext.getContext(), new PlanDownloadListener(this));
            Tracker.trackEvent("networkmap-download-pressed");
            // Redraws the list after the download has been started.
            adapter.notifyDataSetChanged();
        }
    }
}
