/*
 * Builds the map flyout for one live-map journey: the constructor looks up the journey's live-map
 * product, inflates the header, button bar and content layouts, binds them, and then syncs follow
 * mode. Its package-private fields are shared with the click listeners and the route callback,
 * which read the map screen and follow mode and update highlighted, routeLoading and liveRoute.
 * Highlighting requests the route once and afterwards removes or restores that same overlay.
 * refresh re-binds stops and delay, and setActive resets the exclusive filter, removes the route
 * overlay and stops following on deactivation.
 */
package de.talnolor.maps.flyout;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.AppContext;
import de.talnolor.app.DelayTimeFormat;
import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import de.talnolor.data.DelayUtils;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.RouteEntry;
import de.talnolor.maps.MapOverlayItem;
import de.talnolor.maps.livemap.FollowMode;
import de.talnolor.maps.livemap.IconInfo;
import de.talnolor.maps.livemap.LiveMapRepository;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.push.RequestUtils;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.adapter.AttributeListAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

public class JourneyFlyout extends MapFlyout {

    /**
     * Icon for the header image; left null when the repository has no product for the item, so the
     * header image is then not set.
     */
    private IconInfo iconInfo;
    /**
     * True only when the product asks for the hint and the item's himCount is above zero; controls
     * the header's him image.
     */
    private boolean showHim;
    /**
     * Product's minimum zoom level handed to startFollowing; stays 0 when no product is found.
     */
    int minZoomLevel;

    AppContext appContext;
    /**
     * Journey shown; its item feeds every binding, the route request and follow mode.
     */
    MapOverlayItem journey;
    BasicMapScreen mapScreen;
    /**
     * Current highlight state, flipped by toggleHighlight and checked by RouteRequestCallback when
     * the route arrives.
     */
    boolean highlighted;
    /**
     * True from the moment a route request is started until its callback succeeds or fails; stops
     * toggleHighlight from sending a second request.
     */
    boolean routeLoading;
    /**
     * Route overlay built by RouteRequestCallback; null until the first successful load, then
     * reused by every later toggle.
     */
    MapOverlay liveRoute;
    /**
     * Shared follow-mode controller; the constructor, setActive and FollowClickListener start and
     * stop following through it.
     */
    final FollowMode followMode;

    private View buttonBarView;
    private View headerView;
    private View contentView;
    private ImageView expandIcon;
    private ImageView collapseIcon;

    public JourneyFlyout(AppContext appContext, @NonNull MapOverlayItem item, @NonNull BasicMapScreen mapScreen,
                         @NonNull LiveMapRepository liveMapRepository, FollowMode followMode) {

        super(appContext.getContext());

        this.appContext = appContext;
        this.journey = item;
        this.mapScreen = mapScreen;
        this.followMode = followMode;

        // The product may be missing, in which case iconInfo, showHim and minZoomLevel keep their
        // defaults (null, false, 0).
        LiveMapProduct product = liveMapRepository.getLiveMapProduct(item.getItem());
        if (product != null) {
            iconInfo = liveMapRepository.createIconInfo(product, item.getItem(), false, false);
            showHim = product.getDrawHimHint() && item.getItem().getHimCount() > 0;
            minZoomLevel = product.getMinZoomlevel();
        }

        // Layouts must be inflated before the bind methods, which look up their child views.
        buttonBarView = View.inflate(this.appContext.getContext(), R.layout.haf_flyout_train_buttonbar, null);
        headerView = View.inflate(this.appContext.getContext(), R.layout.haf_flyout_train_header, null);
        contentView = View.inflate(this.appContext.getContext(), R.layout.haf_flyout_train_content, null);

        // bindButtons may already call toggleHighlight here when the selected product auto-shows
        // routes, so the route request can start during construction.
        bindHeader();
        bindButtons();
        updateStops();

        // Keeps an existing follow on this journey, restarting it with the product's zoom level;
        // otherwise, when following is possible, it is stopped for this item.
        if (followMode.isFollowing()) {
            followMode.startFollowing(item.getItem(), minZoomLevel);
        } else if (followMode.isFollowing() || followMode.canFollow()) {
            followMode.stopFollowing(item != null ? item.getItem() : null);
        }
    }

    private void bindHeader() {
        ProductSignetView signetView = (ProductSignetView) headerView.findViewById(R.id.view_map_flyout_train_signet);
        // The signet is hidden when the item has no product code.
        if (signetView != null && journey != null) {
            signetView.setProduct(journey.getItem());
            ViewUtils.setVisible(signetView, !TextUtils.isEmpty(journey.getItem().getProductCode()));
        }

        TextView textView = (TextView) headerView.findViewById(R.id.text_map_flyout_train_name);
        if (textView != null) {
            // The setting defaults to true, keeping the layout's line setup; false lets the title
            // wrap to two lines.
            if (!AppSettings.getInstance().getBoolean("FLYOUT_HEADER_SINGLELINE", true)) {
                textView.setSingleLine(false);
                textView.setMaxLines(2);
            }
        }
        if (textView != null && journey != null) {
            textView.setText(DisplayFormatter.formatJourneyTitle(appContext.getContext(), journey.getItem(), true));
            textView.setContentDescription(context.getResources().getString(R.string.haf_descr_map_livemap_flyout_journey, journey.getItem().getName(), journey.getItem().getDirection()));
        }
        // The title view is shown only when the journey has a non-empty direction, whatever text
        // was set above.
        ViewUtils.setVisible(textView, !TextUtils.isEmpty(journey.getItem().getDirection()));

        ImageView imageView = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_icon);
        // Picks the first available icon source: a non-zero resource id, then a bitmap, then a
        // drawable; with none, the image is left unchanged.
        if (imageView != null && iconInfo != null) {
            if (iconInfo.iconResId != 0) {
                imageView.setImageResource(iconInfo.iconResId);
            } else if (iconInfo.bitmap != null) {
                imageView.setImageBitmap(iconInfo.bitmap);
            } else if (iconInfo.drawable != null) {
                imageView.setImageDrawable(iconInfo.drawable);
            }
        }

        View imageHimView = headerView.findViewById(R.id.image_map_flyout_train_him);
        if (imageHimView != null) {
            // The him image opens route details, just like the more button in the button bar.
            imageHimView.setVisibility(showHim ? View.VISIBLE : View.GONE);
            imageHimView.setOnClickListener(new RouteDetailsClickListener(this));
        }

        expandIcon = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_expand);
        if (expandIcon != null) {
            // Without stop content the flyout cannot expand, so the expand icon is hidden.
            if (!canExpand()) {
                expandIcon.setVisibility(View.GONE);
            }
        }

        collapseIcon = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_collapse);
        if (collapseIcon != null) {
            // The collapse icon starts hidden; expand shows it.
            collapseIcon.setVisibility(View.GONE);
        }
    }

    private void bindButtons() {
        View imageCloseView = buttonBarView.findViewById(R.id.image_map_flyout_train_close);
        if (imageCloseView != null) {
            imageCloseView.setOnClickListener(new CloseClickListener(this));
        }

        View imageMoreView = buttonBarView.findViewById(R.id.image_map_flyout_train_more);
        if (imageMoreView != null) {
            imageMoreView.setOnClickListener(new RouteDetailsClickListener(this));
        }

        View imageExclusiveView = buttonBarView.findViewById(R.id.image_map_flyout_train_filter);
        if (imageExclusiveView != null) {
            imageExclusiveView.setOnClickListener(new ExclusiveClickListener(this));
        }

        View imageHighlightView = buttonBarView.findViewById(R.id.image_map_flyout_train_highlight);
        if (imageHighlightView != null) {
            imageHighlightView.setOnClickListener(new HighlightClickListener(this));
            // Auto-show products start highlighted: toggling once flips highlighted to true and
            // starts the route request.
            if (hasAutoShowRoute()) {
                toggleHighlight(imageHighlightView);
            }
        }

        View imagePursuitView = buttonBarView.findViewById(R.id.button_map_flyout_livemap_train_position);
        if (imagePursuitView != null) {
            // The follow button is wired only when following is possible; otherwise it is removed
            // from the layout.
            if (followMode.canFollow()) {
                imagePursuitView.setOnClickListener(new FollowClickListener(this));
            } else {
                imagePursuitView.setVisibility(View.GONE);
            }
        }

        CustomListView listView = (CustomListView) buttonBarView.findViewById(R.id.text_map_flyout_info_texts_list);
        if (listView != null && journey != null) {
            Attributes<Attribute> attrs = journey.getItem().getAttributes();
            // The attribute list is shown only for a non-empty attribute set; otherwise it keeps
            // the layout's visibility.
            if (attrs != null && attrs.size() > 0) {
                AttributeListAdapter listAdapter = new AttributeListAdapter(appContext.getContext(), attrs, null);
                listView.setAdapter(listAdapter);
                listView.setVisibility(View.VISIBLE);
            }
        }

        // The delay is bound here because its text view sits in the button bar.
        updateDelay();
    }

    @NonNull
    @Override
    public TalnolorDataTypes.FlyoutType getType() {
        return TalnolorDataTypes.FlyoutType.JOURNEY;
    }

    @NonNull
    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getContentView() {
        // Returns null when the selected product has no station infos; updateStops checks
        // hasStationInfos before using it.
        return hasStationInfos() ? contentView : null;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public View getButtonBarView() {
        return buttonBarView;
    }

    @Override
    public void setActive(boolean active) {
        // On every activation change the exclusive filter is switched off, the overlay is
        // refreshed and any route overlay is removed; liveRoute itself is kept, so a later
        // highlight restores it.
        super.setActive(active);
        mapScreen.getOverlay().setExclusive(false);
        mapScreen.getOverlay().refreshOverlay();

        if (liveRoute != null) {
            mapScreen.removeOverlay(liveRoute);
        }

        // Following is stopped only on deactivation.
        if (!active && (followMode.isFollowing() || followMode.canFollow())) {
            followMode.stopFollowing(journey != null ? journey.getItem() : null);
        }
    }

    /**
     * Binds the previous and next stop rows; does nothing unless the content view exists, since
     * getContentView returns null otherwise.
     */
    private void updateStops() {
        if (journey != null && hasStationInfos()) {
            RouteEntry prevStop = journey.getItem().getPrevStop();
            RouteEntry nextStop = journey.getItem().getNextStop();

            ViewUtils.setVisible(getContentView().findViewById(R.id.view_train_flyout_prev_stop_line), prevStop != null);
            ViewUtils.setVisible(getContentView().findViewById(R.id.view_train_flyout_next_stop_line), nextStop != null);
            // The divider between the rows is shown only when both stops exist.
            ViewUtils.setVisible(getContentView().findViewById(R.id.view_train_flyout_divider_line), prevStop != null && nextStop != null);

            if (prevStop != null) {
                TextView prevStopTextView = (TextView) getContentView().findViewById(R.id.textview_train_flyout_prev_stop_name);
                if (prevStopTextView != null) {
                    prevStopTextView.setText(prevStop.getLocation().getName());
                }

                // The previous stop shows its arrival only when it has no departure but has an
                // arrival, e.g. departure -1 and arrival 600 gives the arrival label and time;
                // every other case shows departure.
                boolean arrival = prevStop.getDepartureTime() < 0 && prevStop.getArrivalTime() >= 0;
                TextView arrDep = (TextView) getContentView().findViewById(R.id.textview_train_flyout_prev_stop_arr_dep);
                if (arrDep != null) {
                    arrDep.setText(arrival ? R.string.haf_arrival_short : R.string.haf_departure_short);
                }

                StopTimeView stopArrivalTimeView = (StopTimeView) getContentView().findViewById(R.id.textview_train_flyout_prev_stop_time);
                if (stopArrivalTimeView != null) {
                    stopArrivalTimeView.setStop(prevStop, !arrival);
                }

                // Accessibility text is built from the texts just set, and only when all three
                // views were found.
                if (prevStopTextView != null && arrDep != null && stopArrivalTimeView != null)
                    prevStopTextView.setContentDescription(context.getResources().getString(R.string.haf_descr_map_flyout_previous_stop, prevStopTextView.getText(), stopArrivalTimeView.getText()));
            }
            if (nextStop != null) {
                TextView nextStopTextView = (TextView) getContentView().findViewById(R.id.textview_train_flyout_next_stop_name);
                if (nextStopTextView != null) {
                    nextStopTextView.setText(nextStop.getLocation().getName());
                }

                // The next stop shows departure when one exists and either arrival is missing or
                // the setting prefers departures; e.g. arrival 700 and departure 720 with the
                // setting off shows arrival.
                boolean departure = nextStop.getDepartureTime() >= 0 && (nextStop.getArrivalTime() < 0 || AppSettings.getInstance().getBoolean("ROUTE_FLYOUT_PREFER_DEPARTURE_TIMES", false));
                TextView depArr = (TextView) getContentView().findViewById(R.id.textview_train_flyout_next_stop_arr_dep);
                if (depArr != null) {
                    depArr.setText(departure ? R.string.haf_departure_short : R.string.haf_arrival_short);
                }

                StopTimeView stopDepartureTimeView = (StopTimeView) getContentView().findViewById(R.id.textview_train_flyout_next_stop_time);
                if (stopDepartureTimeView != null) {
                    stopDepartureTimeView.setStop(nextStop, departure);
                }

                if (nextStopTextView != null && depArr != null && stopDepartureTimeView != null)
                    nextStopTextView.setContentDescription(context.getResources().getString(R.string.haf_descr_map_flyout_next_stop, nextStopTextView.getText(), stopDepartureTimeView.getText()));
            }
        }
    }

    /**
     * Writes the real-time delay of routeEntry into tv and returns whether real-time data was
     * found; tv is cleared when it was not.
     */
    private boolean bindStopText(TextView tv, boolean departure, RouteEntry routeEntry) {
        boolean delay = false;
        if (routeEntry != null) {
            int time = departure ? routeEntry.getDepartureTime() : routeEntry.getArrivalTime();
            int delayMs = departure ? routeEntry.getRealtimeDepartureTime() : routeEntry.getRealtimeArrivalTime();

            // If the requested time is missing, switch to the other one
            if (time == -1) {
                // Both the time and its real-time value are re-read for the flipped direction,
                // e.g. asked for arrival with arrival -1, the departure pair is used instead.
                departure = !departure;
                time = departure ? routeEntry.getDepartureTime() : routeEntry.getArrivalTime();
                delayMs = departure ? routeEntry.getRealtimeDepartureTime() : routeEntry.getRealtimeArrivalTime();
            }

            // A real-time value of -1 means no data; any other value marks the entry as delayed
            // and makes the method return true.
            if (delayMs != -1) {
                delay = true;
                // REAL_ICON format replaces the text with a real-time icon and the flyout
                // background instead of showing a number.
                if (AppSettings.getInstance().getDelayTimeFormat() == DelayTimeFormat.REAL_ICON) {
                    tv.setText("");
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_rt_stboard, 0, 0, 0);
                    tv.setBackgroundResource(R.color.haf_flyout_background);
                } else {
                    ConnectionTimeFormatter nti = new ConnectionTimeFormatter(appContext.getContext());
                    // computeDelay's result is parsed to an int, then formatted with the entry's
                    // cancelled flag and coloured for the livemap context.
                    int delayInSec = StringUtils.parseInt(DelayUtils.computeDelay(delayMs, time));
                    tv.setText(nti.formatDelayText(delayInSec, routeEntry.isCancelled()));
                    tv.setTextColor(nti.getDelayColor(delayInSec, "livemap"));
                }
            }
        }
        // Clears text left from an earlier refresh when there is no real-time value.
        if (!delay)
            tv.setText("");
        return delay;
    }

    /**
     * Null-safe chain: false when there is no live-map layer or no selected product.
     */
    private boolean hasStationInfos() {
        return mapScreen.getLiveMapLayer() != null && mapScreen.getLiveMapLayer().getSelectedProduct() != null && mapScreen.getLiveMapLayer().getSelectedProduct().getStationInfos();
    }

    /**
     * Same null-safe chain as hasStationInfos, reading the auto-show-route flag.
     */
    private boolean hasAutoShowRoute() {
        return mapScreen.getLiveMapLayer() != null && mapScreen.getLiveMapLayer().getSelectedProduct() != null && mapScreen.getLiveMapLayer().getSelectedProduct().getAutoShowRoute();
    }

    /**
     * Flips highlighted and handles three cases: with no route and none loading, now on, it starts
     * the request; with a route and now off, it removes the overlay; with a route and now on, it
     * restores it and keeps the returned overlay. While a load is pending only the flag changes,
     * and the callback later drops the route if highlighting was turned off.
     */
    void toggleHighlight(View view) {
        highlighted = !highlighted;
        if (liveRoute == null && !routeLoading && highlighted) {
            RequestUtils.getInstance(appContext.getContext()).loadRoute(journey.getItem().getRouteId(), new RouteRequestCallback(this)).execute();
            // Set so that later toggles do not send a second request while this one is pending.
            routeLoading = true;
        } else if (liveRoute != null && !highlighted) {
            mapScreen.removeOverlay(liveRoute);
        } else if (liveRoute != null) {
            liveRoute = mapScreen.restoreOverlay(liveRoute);
        }
        mapScreen.showMessage(highlighted ? R.string.haf_descr_map_journey_on : R.string.haf_descr_map_journey_off);
        view.setSelected(highlighted);
        // The content description uses the opposite state's string, as ExclusiveClickListener does
        // for its button.
        view.setContentDescription(highlighted ? context.getResources().getString(R.string.haf_descr_map_journey_off) : context.getResources().getString(R.string.haf_descr_map_journey_on));

        if (highlighted) {
            Tracker.trackEvent("mapflyout-highlight-liveroute-enabled");
        } else {
            Tracker.trackEvent("mapflyout-highlight-liveroute-disabled");
        }
    }

    private void updateDelay() {
        TextView tvDelay = (TextView) buttonBarView.findViewById(R.id.text_map_flyout_train_delay);
        if (tvDelay != null) {
            // false asks for the next stop's arrival, falling back to departure when arrival is
            // missing.
            boolean hasDelay = bindStopText(tvDelay, false, journey.getItem().getNextStop());
            tvDelay.setVisibility(hasDelay ? View.VISIBLE : View.GONE);
            // The delay text and its divider share visibility.
            ViewUtils.setVisible(buttonBarView.findViewById(R.id.tag_divider), hasDelay);
            tvDelay.setContentDescription(context.getString(R.string.haf_descr_map_flyout_train_delay, tvDelay.getText()));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Re-binds stops and delay from the journey item's current data.
        updateStops();
        updateDelay();
    }

    @Override
    public void collapse() {
        super.collapse();
        if (expandIcon != null) {
            // The expand icon comes back only when there is stop content to expand into.
            expandIcon.setVisibility(canExpand() ? View.VISIBLE : View.GONE);
        }
        if (collapseIcon != null) {
            collapseIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void expand() {
        super.expand();
        // The collapse icon is shown only when stop content exists. Otherwise both icons stay as
        // they were.
        if (canExpand()) {
            if (expandIcon != null) {
                expandIcon.setVisibility(View.GONE);
            }
            if (collapseIcon != null) {
                collapseIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs a journey plus station infos, the same condition under which getContentView returns a
     * view, with the journey check added.
     */
    private boolean canExpand() {
        return journey != null && hasStationInfos();
    }
}
