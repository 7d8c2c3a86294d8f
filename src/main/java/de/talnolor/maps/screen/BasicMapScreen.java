/*
 * Runs a map screen. It builds a layout of header, map view with controls and bottom flyout, and
 * footer, and keeps every overlay, camera and padding request so that it reaches the map view
 * whether that view exists yet or not. Overlays live in the overlays list from the start: update
 * forwards changes only once the map view is there, and onCreateView applies the whole list when
 * it creates the view. Camera moves wait in pendingCamera until the map has a width. Each camera
 * change reloads the stops of the shown location layer and, on a live map, the vehicles. Both load
 * on background threads, and a result counts only while its request is still the latest. Taps on
 * those pins open location or journey flyouts.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.FootWalk;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.RouteSection;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.main.TalnolorException;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.MapPinType;
import de.talnolor.maps.MapViewFactory;
import de.talnolor.maps.PolylineStyler;
import de.talnolor.maps.LocationSearchListener;
import de.talnolor.maps.NearestLocationFinder;
import de.talnolor.maps.ScreenLocationCallback;
import de.talnolor.maps.MapOverlayItem;
import de.talnolor.maps.flyout.JourneyFlyout;
import de.talnolor.maps.flyout.LocationFlyout;
import de.talnolor.maps.livemap.FollowMode;
import de.talnolor.maps.livemap.LiveJourney;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.listener.MapEventAdapter;
import de.talnolor.maps.listener.QuickSelectionListener;
import de.talnolor.maps.event.MapChangeEvent;
import de.talnolor.maps.listener.MapUpdateListener;
import de.talnolor.maps.livemap.LiveMapRepository;
import de.talnolor.maps.model.MapSettings;
import de.talnolor.maps.options.MapPolylineOptions;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.overlay.MapUpdate;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.state.MapViewState;
import de.talnolor.maps.view.BasicFlyout;
import de.talnolor.maps.view.BasicMapContent;
import de.talnolor.maps.view.BasicMapFooterView;
import de.talnolor.maps.view.BasicMapHeaderView;
import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.maps.view.LiveMapHistoricController;
import de.talnolor.maps.view.LocationFlyoutHeaderView;
import de.talnolor.maps.view.MapControls;
import de.talnolor.maps.view.MapView;
import de.talnolor.nav.Screen;
import de.talnolor.input.picker.ResultCallback;
import de.talnolor.poi.PoiSearch;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.utils.LocationIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A screen with a map: header, map view with its content (controls) and flyout, footer. It keeps
 * the overlays, the camera and the highlighted location of the map, and hands camera and overlay
 * changes to the map view once it exists.
 */
public class BasicMapScreen extends Screen implements MapPresenter, MapHost, MapHistoricTarget {
    /**
     * The controls layer over the map; onCreateView attaches it to this screen, its state and its
     * request each time the layout is built.
     */
    public BasicMapContent content;
    /**
     * Null until the first onCreateView; after that the same view is reused and only moved into
     * each new layout.
     */
    MapView mapView;
    MapUpdateListener updateListener;
    /**
     * True between onResume and onPause.
     */
    boolean resumed;
    boolean active = true;

    private final AppContext app;
    private final String type;
    private final MapRequest request;
    /**
     * Keeps the camera position saved in onPause, so a rebuilt layout opens where the map was
     * left.
     */
    private final MapViewState state = new MapViewState();
    private final BasicMapHeaderView header;
    private final BasicMapFooterView footer;
    /**
     * Holds the markers of selectLocation; it is added to overlays in the constructor and changed
     * in place.
     */
    private final MapOverlay baseOverlay = new MapOverlay();
    /**
     * Every overlay the screen shows, in the order added; the source for a new map view and for
     * getLocations.
     */
    private final List<MapOverlay> overlays = new ArrayList<>();
    private final MapControls controls = new MapControls();
    private final MapSettings settings;
    /**
     * Left, top, right and bottom, kept so that a map view created later gets the same padding.
     */
    private final int[] padding = new int[4];
    /**
     * The latest camera asked for while the map had no width; a newer request replaces it, and
     * applyCamera clears it once used.
     */
    private MapPolylineOptions pendingCamera;
    private LinearLayout root;
    private BasicFlyout flyoutContainer;
    private MapFlyout flyout;
    private View.OnClickListener mapClickListener;
    private View.OnClickListener backListener;
    private ResultCallback pickListener;
    private boolean controlsEnabled = true;
    private boolean liveMap;
    private boolean expanded;
    /**
     * Copied into each map view; INTERACTION_NONE also keeps loadStops from loading.
     */
    private int interactionMode = MapView.INTERACTION_BROWSE;
    private LiveMapRepository liveMapLayer;
    /**
     * The one highlighted location and its marker overlay; highlightLocation replaces both.
     */
    private Location highlighted;
    private MapOverlay highlightOverlay;
    private Location location;
    private MapOverlay stationMarker;
    /**
     * Selected locations and their markers, so that a location is marked once and removeLocation
     * finds its pin.
     */
    private final java.util.Map<Location, MapItem> selected = new java.util.HashMap<>();
    private final Screen caller;
    private MapOverlay currentLocationOverlay;
    /**
     * Set by any camera move or restored position; while it is false, the first known device
     * position takes the camera.
     */
    private boolean cameraPlaced;
    /** The stops of the map's location layer inside the shown area. */
    private MapOverlay stopsOverlay;
    /**
     * The latest stops request; a result whose request is no longer this one is thrown away.
     */
    private TalnolorConnection stopsRequest;
    /** The live map's vehicles and the journeys they are. */
    private MapOverlay vehiclesOverlay;
    /**
     * Maps each pin to its vehicle from the last vehicle load. It is rebuilt on each load, tells
     * taps on vehicles apart and feeds journeyOverlay.
     */
    private final java.util.Map<MapItem, MapOverlayItem> vehicles = new java.util.HashMap<>();
    private TalnolorConnection vehiclesRequest;
    /** The route id of the journey whose flyout was opened last. */
    private String shownRoute;
    /** The journey flyout's overlay: its filter makes it exclusive, and then it holds that journey's vehicle as last loaded. */
    private final MapOverlay journeyOverlay = new MapOverlay() {
        @Override
        public List<MapItem> getItems() {
            List<MapItem> items = new ArrayList<>();
            for (java.util.Map.Entry<MapItem, MapOverlayItem> vehicle : vehicles.entrySet()) {
                // Rebuilt from vehicles on every call, so it follows each load without being
                // refilled; when not exclusive it is empty. Example: two loaded vehicles on routes
                // A and B, with shownRoute B, give B's pin only.
                if (isExclusive() && vehicle.getValue().getItem().getRouteId().equals(shownRoute)) {
                    items.add(vehicle.getKey());
                }
            }
            return items;
        }
    };
    /**
     * Enabled only when the live-map configuration allows following; shared with each journey
     * flyout.
     */
    private FollowMode followMode;

    public BasicMapScreen(AppContext app, Screen caller) {
        // No type means no title and no live map.
        this(null, app, caller);
    }

    public BasicMapScreen(String type, AppContext app, Screen caller) {
        this(type, app, caller, createDefaultContent(app.getContext()), null, null);
        // Only this constructor runs setupScreen; with the six-argument one, the live map stays
        // off until setLiveMap.
        setupScreen();
    }

    public BasicMapScreen(String type, AppContext app, Screen caller, BasicMapContent content,
                          BasicMapHeaderView header, BasicMapFooterView footer) {
        super(app);
        this.app = app;
        this.caller = caller;
        this.type = type;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.request = new MapRequest(type);
        this.expanded = header == null && footer == null;
        this.liveMapLayer = new LiveMapRepository(app.getContext());
        this.settings = new MapSettings(app.getContext());
        // Without a live-map section, the repository has no configuration and following stays
        // disabled.
        liveMapLayer.setConfig(settings.getMap().getLivemap());
        followMode = new FollowMode(settings.getMap().getLivemap() != null && settings.getMap().getLivemap().getFollowTrain2D());
        for (QuickSelectionGroup group : settings.getConfig().getQuickSelectionGroup()) {
            for (QuickSelectionItem item : group.getQuickSelectionItem()) {
                // Quick selections start checked only where the configuration says true; null
                // counts as unchecked.
                controls.setItemChecked(item, Boolean.TRUE.equals(item.getIsEnabled()));
            }
        }
        controls.addQuickSelectionListener(new QuickSelectionListener() {
            @Override
            public void onQuickSelectionChanged(String reason) {
                // Through getShownLayer, the stops depend on the checked quick selections, so each
                // change reloads them.
                loadStops();
            }
        });
        // The base and journey overlays are in the list from the start, so every map view created
        // gets them.
        overlays.add(baseOverlay);
        overlays.add(journeyOverlay);
    }

    /**
     * The controls layer over the map: back, flyout, options and live-map buttons.
     */
    public static BasicMapContent createDefaultContent(Context context) {
        return new DefaultMapContent(context);
    }

    /**
     * The attribution of the map data, shown in legal texts.
     */
    public static String getLegalText(Context context) {
        return context.getString(R.string.haf_map_legal_text);
    }

    /**
     * The live map is on for the "livemap" screens; the map sections have their section's title.
     */
    public void setupScreen() {
        // Any type beginning with "livemap" turns the live map on.
        liveMap = type != null && type.startsWith("livemap");
        if ("mobilitymap".equals(type) || liveMap || "trafficnews".equals(type)) {
            // Only these three kinds set a title; for any other type setTitle is not called here.
            setTitle("mobilitymap".equals(type) ? R.string.haf_nav_title_map : liveMap ? R.string.haf_nav_title_live_map : R.string.haf_traffic_situation);
        }
    }

    public boolean supportsNavigation() {
        return true;
    }

    // ---- views and life cycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The map view is made once; later calls reuse it with its overlays and listeners.
        if (mapView == null) {
            mapView = MapViewFactory.getInstance().createMapView(context, request);
            mapView.setInteractionMode(interactionMode);
            // Each camera change reloads the stops and vehicles for the new area.
            mapView.addMapEventListener(new MapEventAdapter() {
                @Override
                public void onMapChange(@NonNull MapChangeEvent event) {
                    loadStops();
                    loadVehicles();
                }
            });
            // Overlays added before the view existed were only listed, because update forwards
            // nothing without a map view; they are applied here.
            for (MapOverlay overlay : overlays) {
                mapView.applyUpdate(new MapUpdate(overlay, false));
            }
            // Live maps get the replay controls, inflated into the map view and registered with
            // the controls.
            if (liveMap) {
                LayoutInflater.from(context).inflate(R.layout.haf_view_livemap_historic, mapView, true);
                LiveMapHistoricController playback = new LiveMapHistoricController(app, this, this);
                controls.setPlayback(playback);
                playback.show();
            }
            onMapViewCreated(mapView);
        }
        // An Android view can have only one parent, so the views of a previous layout are detached
        // before they are added again.
        prepareForAttach();
        // Without a listener of its own, a tap opens the stop or vehicle flyout.
        mapView.setOnMapClickListener(mapClickListener != null ? mapClickListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopFlyout();
            }
        });
        mapView.setPadding(padding[0], padding[1], padding[2], padding[3]);
        // A position saved on pause wins and counts as a placed camera, so the device position
        // won't move it.
        if (state.getPosition() != null) {
            mapView.setPosition(state.getPosition());
            cameraPlaced = true;
        } else if (location != null && location.getGeoPoint() != null && pendingCamera == null) {
            // Otherwise the camera goes to the map's location at zoom 15, unless a camera move is
            // already waiting.
            moveCamera(new MapPolylineOptions().zoom(15f).points(new GeoPoint[]{location.getGeoPoint()}));
        }

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (header != null) {
            root.addView(header);
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) {
            frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Visibility follows the stored flag, so setControlsEnabled or prepare called before
            // the view exists still holds.
            content.setVisibility(controlsEnabled ? View.VISIBLE : View.GONE);
            content.attachScreen(this, state, request);
        }
        // A new flyout container for every layout, pinned to the bottom at its own height.
        flyoutContainer = new BasicFlyout(context);
        FrameLayout.LayoutParams flyoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flyoutParams.gravity = android.view.Gravity.BOTTOM;
        frame.addView(flyoutContainer, flyoutParams);
        // Height 0 with weight 1 gives the map all the space the header and footer leave.
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (footer != null) {
            root.addView(footer);
        }
        // the flyout shown before comes back as it was: activating it again would drop its filter and route
        flyoutContainer.setFlyout(flyout);
        // Runs once layout has passed, to apply a camera that waited for the map's size.
        mapView.post(applyCamera);
        return root;
    }

    /**
     * Hook for subclasses that register their own map listeners.
     */
    void onMapViewCreated(MapView view) {
    }

    /**
     * Takes the map's views out of a former layout, so that the screen can be attached again.
     */
    public void prepareForAttach() {
        // The root from an earlier call is detached as well, before a new one is built.
        for (View v : new View[]{mapView, content, header, footer, root}) {
            if (v != null && v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (content != null) {
            content.onScreenStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Refreshes the device position pin and asks the location provider for a new fix through a
        // ScreenLocationCallback.
        updateCurrentLocation();
        LocationProviderFactory.getInstance(getContext()).requestLocation(new LocationRequest(new ScreenLocationCallback(this)));
        if (mapView != null) {
            mapView.onResume();
        }
        if (content != null) {
            content.onScreenResume();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        if (mapView != null) {
            // Saves the camera before pausing, so the next onCreateView can restore it.
            state.setPosition(mapView.getPosition());
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * Back to the screen the map was opened from; a map shown inside that screen asks it to take the map away.
     */
    @Override
    public void goBack() {
        if (backListener != null) {
            // A map embedded elsewhere passes the screen's view to its back listener.
            backListener.onClick(getView());
        } else if (caller != null) {
            // Otherwise the calling screen is shown again.
            app.getActivity().showScreenWithMode(caller, null, 9);
        } else {
            // Without a caller, the activity's back handling runs.
            app.getActivity().onBackPressed();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Nullable
    public MapView getMapView() {
        return mapView;
    }

    public MapControls getMapControls() {
        return controls;
    }

    @Override
    public MapControls getControls() {
        return controls;
    }

    @Override
    public MapSettings getSettings() {
        return settings;
    }

    @Override
    public boolean isCompact() {
        return !isExpanded();
    }

    /**
     * Whether the map fills its screen (at first: when it has no header and footer).
     */
    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public BasicMapHeaderView getHeaderView() {
        return header;
    }

    /**
     * Makes this a preview: no controls, and the map doesn't move under the finger (a tap still
     * reaches the map click listener).
     */
    public void prepare() {
        setControlsEnabled(false);
        // Kept in the field so that a map view created later gets it too; it also stops loadStops
        // from showing stops.
        interactionMode = MapView.INTERACTION_NONE;
        if (mapView != null) {
            mapView.setInteractionMode(interactionMode);
        }
    }

    public boolean isFullscreen() {
        return isExpanded() && flyout == null;
    }

    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        if (content != null) {
            content.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnBackListener(View.OnClickListener listener) {
        backListener = listener;
    }

    public void setOnMapClickListener(View.OnClickListener listener) {
        mapClickListener = listener;
        // Stored for views built later, and set on the present map view at once.
        if (mapView != null) {
            mapView.setOnMapClickListener(listener);
        }
    }

    /**
     * A tap on the map hands the location under the finger to the listener: the stop shown
     * there, else the point named by its coordinates.
     */
    public void setPickListener(final ResultCallback listener) {
        pickListener = listener;
        // Each tap starts a search from the tapped point, and the location found is handed to
        // pickListener with 0.
        final NearestLocationFinder finder = new NearestLocationFinder(this);
        finder.setListener(new LocationSearchListener() {
            @Override
            public void onLocationPending(@NonNull Location point) {
            }

            @Override
            public void onLocationFound(@NonNull Location point, boolean isExactMatch) {
                pickListener.onResult(point, 0);
            }
        });
        // A null listener clears the stored click listener.
        setOnMapClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last tap as a geo point; with no point there is no search.
                GeoPoint point = mapView.getLastClick();
                if (point != null) {
                    finder.startSearch(point);
                }
            }
        });
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        if (mapView != null) {
            mapView.setPadding(left, top, right, bottom);
        }
    }

    public int getMapPaddingLeft() {
        return padding[0];
    }

    public void showMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void prepareOptionsMenu(AppContext context, Menu menu) {
        onCreateOptionsMenu(context, menu);
    }

    // ---- camera

    /**
     * Centres the camera on the first point (at the given zoom, if any).
     */
    public void centerOn(MapPolylineOptions options) {
        // Without a zoom, only the first point is used, at the map's current zoom (15 with no
        // map); three points and no zoom centre on the first point at the present zoom. The
        // caller's options object is changed in place.
        if (options.getZoom() == null && options.getPoints().length > 0) {
            options = options.zoom(mapView != null ? mapView.getZoomLevel() : 15f)
                    .points(new GeoPoint[]{options.getPoints()[0]});
        }
        moveCamera(options);
    }

    /**
     * Fits the camera to all points of the options.
     */
    public void showBounds(MapPolylineOptions options) {
        moveCamera(options);
    }

    public void zoomToOverlay(MapOverlay overlay) {
        List<GeoPoint> points = overlay.getPoints();
        showBounds(new MapPolylineOptions().animated(true).points(points.toArray(new GeoPoint[points.size()])));
    }

    /**
     * Every request counts as placing the camera, even when it has to wait.
     */
    private void moveCamera(MapPolylineOptions options) {
        cameraPlaced = true;
        // A width above 0 means the map has been laid out and can take the move now.
        if (mapView != null && mapView.getWidth() > 0) {
            mapView.moveCamera(options);
        } else {
            // Otherwise only the latest request is kept, and applyCamera runs it later.
            pendingCamera = options;
            if (mapView != null) {
                mapView.post(applyCamera);
            }
        }
    }

    /**
     * Moves the camera as last asked once the map has its size.
     */
    private final Runnable applyCamera = new Runnable() {
        @Override
        public void run() {
            if (pendingCamera != null && mapView != null) {
                // Still no size: it posts itself again and keeps the request.
                if (mapView.getWidth() == 0) {
                    mapView.post(this);
                    return;
                }
                mapView.moveCamera(pendingCamera);
                // Cleared after use, so a later run does nothing.
                pendingCamera = null;
            }
        }
    };

    /**
     * Zooms the map in (positive steps) or out around its centre.
     */
    public void zoomBy(int steps) {
        if (mapView != null) {
            // Example: zoom 12 and steps -2 move to zoom 10 around the current centre.
            moveCamera(new MapPolylineOptions().animated(true).zoom(mapView.getZoomLevel() + steps).points(new GeoPoint[]{mapView.getCenter()}));
        }
    }

    /**
     * Centres the map on the device position, or tells that there is none.
     */
    public void showCurrentPosition() {
        CurrentLocation current = LocationProviderFactory.getInstance(getContext()).getLastLocation();
        if (current == null) {
            showMessage(R.string.haf_error_current_position_error);
        } else {
            // Zooms in to at least 15 but never out: zoom 17 stays 17, and zoom 10 becomes 15.
            moveCamera(new MapPolylineOptions().animated(true).zoom(Math.max(mapView != null ? mapView.getZoomLevel() : 0, 15f))
                    .points(new GeoPoint[]{current.getGeoPoint()}));
        }
    }

    /**
     * The screen pixel of a geo point on this map.
     */
    public void toScreenPoint(GeoPoint point, android.graphics.Point out) {
        // Without a map view, out is left unchanged.
        if (mapView != null) {
            mapView.toScreenPoint(point, out);
        }
    }

    @Nullable
    public GeoPoint toGeoPoint(android.graphics.Point point) {
        return mapView != null ? mapView.toGeoPoint(point) : null;
    }

    // ---- overlays

    public MapOverlay getOverlay() {
        // The overlay handed out is the journey overlay, whose items come from the loaded
        // vehicles.
        return journeyOverlay;
    }

    public MapOverlay createOverlay(Location location) {
        // addItem drops the pin when the location has no geo point, leaving the overlay empty.
        return new MapOverlay().addItem(new MapItem(location, null, MapPinType.NORMAL));
    }

    public MapOverlay createOverlay(List<TakeMeThereItem> favorites) {
        MapOverlay overlay = new MapOverlay();
        for (TakeMeThereItem favorite : favorites) {
            if (favorite.getLocation() != null) {
                overlay.addItem(new MapItem(favorite.getLocation(), null, MapPinType.NORMAL));
            }
        }
        return overlay;
    }

    public MapOverlay createStationMarker(Location location) {
        return new MapOverlay().addItem(new MapItem(location, null, MapPinType.BUBBLE));
    }

    /**
     * The connection's sections as lines from stop to stop (walks grey, rides blue), with start
     * and destination pins.
     */
    public MapOverlay createConnectionLayer(Connection connection) {
        MapOverlay overlay = new MapOverlay();
        int count = connection.getSectionCount();
        // One straight line per section, from its departure stop to its arrival stop.
        for (int i = 0; i < count; i++) {
            ConSection section = connection.getSection(i);
            List<GeoPoint> points = new ArrayList<>();
            points.add(section.getDepartureStop().getLocation().getGeoPoint());
            points.add(section.getArrivalStop().getLocation().getGeoPoint());
            overlay.addLine(new PolylineStyler(points, 0xFFFFFFFF, section instanceof FootWalk ? 0xFF808080 : 0xFF0060A0));
        }
        // Start and destination pins are added only when there is a section.
        if (count > 0) {
            overlay.addItem(new MapItem(connection.getSection(0).getDepartureStop().getLocation(), null, MapPinType.START));
            overlay.addItem(new MapItem(connection.getSection(count - 1).getArrivalStop().getLocation(), null, MapPinType.DESTINATION));
        }
        return overlay;
    }

    public MapOverlay showConnection(Connection connection) {
        MapOverlay overlay = createConnectionLayer(connection);
        addOverlay(overlay, false);
        return overlay;
    }

    /**
     * The route of the journey as a line through its stops, added to the map.
     */
    public MapOverlay createRouteOverlay(RequestRepository journey, boolean show) {
        // Exclusivity follows the journey overlay instead of its own flag.
        MapOverlay overlay = new MapOverlay() {
            @Override
            public boolean isExclusive() {
                // the route stays drawn with the vehicle that the journey flyout's filter shows alone
                return journeyOverlay.isExclusive();
            }
        };
        // With no stops, the overlay has no line but is still returned and, when asked, shown.
        RouteSection route = journey.getAllStops();
        if (route != null) {
            List<GeoPoint> points = new ArrayList<>();
            for (int i = 0; i < route.getStopCount(); i++) {
                points.add(route.getStop(i).getLocation().getGeoPoint());
            }
            overlay.addLine(new PolylineStyler(points, 0xFFFFFFFF, 0xFFC01020));
        }
        if (show) {
            addOverlay(overlay);
        }
        return overlay;
    }

    public MapOverlay addLocationOverlay(Location location) {
        MapOverlay overlay = createOverlay(location);
        addOverlay(overlay);
        return overlay;
    }

    public void addOverlay(MapOverlay overlay) {
        addOverlay(overlay, false);
    }

    /**
     * Shows the overlay; with zoom the camera then fits it.
     */
    public void addOverlay(MapOverlay overlay, boolean zoom) {
        if (overlay == null) {
            return;
        }
        // The list holds an overlay once; the update is sent in any case.
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
        update(new MapUpdate(overlay, false));
        // Zooming fits the camera to all pin positions and line points of the overlay.
        if (zoom) {
            zoomToOverlay(overlay);
        }
    }

    public void removeOverlay(MapOverlay overlay) {
        if (overlay == null) {
            return;
        }
        // The removal is sent even for an overlay that wasn't listed.
        overlays.remove(overlay);
        update(new MapUpdate(overlay, true));
    }

    /**
     * Shows a removed overlay again and returns it.
     */
    public MapOverlay restoreOverlay(MapOverlay overlay) {
        addOverlay(overlay);
        return overlay;
    }

    /**
     * Shows the overlay and moves the camera onto it.
     */
    public void selectOverlay(MapOverlay overlay) {
        addOverlay(overlay, true);
    }

    private void update(MapUpdate update) {
        if (mapView != null) {
            // Before the map view exists nothing is sent, and onCreateView later applies the
            // overlays list; otherwise the change goes through MapUpdateRunnable via
            // runOnUiThread.
            runOnUiThread(new MapUpdateRunnable(this, update));
        }
    }

    /**
     * The locations of the pins shown within the box spanned by two corner points.
     */
    public List<Location> getLocations(GeoPoint[] corners) {
        List<Location> result = new ArrayList<>();
        // Fewer than two corners give an empty list.
        if (corners.length < 2) {
            return result;
        }
        // Min and max make the corner order irrelevant: corners at latitudes 48100000 and 48000000
        // give the range 48000000 to 48100000 either way.
        int minLat = Math.min(corners[0].getLatitudeE6(), corners[1].getLatitudeE6());
        int maxLat = Math.max(corners[0].getLatitudeE6(), corners[1].getLatitudeE6());
        int minLon = Math.min(corners[0].getLongitudeE6(), corners[1].getLongitudeE6());
        int maxLon = Math.max(corners[0].getLongitudeE6(), corners[1].getLongitudeE6());
        // Iterates a copy of the list; a location pinned in two overlays is listed twice.
        for (MapOverlay overlay : new ArrayList<>(overlays)) {
            for (MapItem item : overlay.getItems()) {
                GeoPoint gp = item.getLocation().getGeoPoint();
                if (gp.getLatitudeE6() >= minLat && gp.getLatitudeE6() <= maxLat
                        && gp.getLongitudeE6() >= minLon && gp.getLongitudeE6() <= maxLon) {
                    result.add(item.getLocation());
                }
            }
        }
        return result;
    }

    // ---- locations

    public void highlightLocation(Location location) {
        // Only one highlight at a time: the previous marker overlay is removed first.
        unhighlightLocation(highlighted);
        highlighted = location;
        highlightOverlay = createStationMarker(location);
        addOverlay(highlightOverlay);
    }

    public void unhighlightLocation(Location location) {
        // Only the highlighted location, compared by identity, clears the highlight; other
        // locations and null are ignored.
        if (location != null && location == highlighted) {
            removeOverlay(highlightOverlay);
            highlighted = null;
            highlightOverlay = null;
        }
    }

    @Nullable
    public Location getHighlightedLocation() {
        return highlighted;
    }

    /**
     * Marks the location as selected on the map.
     */
    public void selectLocation(Location location) {
        // A location already selected is not marked twice.
        if (!selected.containsKey(location)) {
            MapItem marker = new MapItem(location, null, MapPinType.BUBBLE);
            selected.put(location, marker);
            baseOverlay.addItem(marker);
            // baseOverlay is already on the map, so a redraw is enough and no update is sent.
            baseOverlay.refreshOverlay();
        }
    }

    public void removeLocation(Location location) {
        MapItem marker = selected.remove(location);
        if (marker != null) {
            // Removes the marker from baseOverlay's own list, which getItems hands out directly.
            baseOverlay.getItems().remove(marker);
            baseOverlay.refreshOverlay();
        }
    }

    public void setStationMarker(MapOverlay marker) {
        // Replaces the previous station marker; null removes it and adds nothing.
        removeOverlay(stationMarker);
        stationMarker = marker;
        addOverlay(marker);
    }

    /**
     * The location the map is about; a map without a camera of its own opens on it.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Moves the camera onto the location, with animated as given; one known by name alone leaves it.
     */
    public void showLocation(Location location, boolean animated) {
        // Zoom 16 is given, so centerOn keeps the point as it is.
        if (location.getGeoPoint() != null) {
            centerOn(new MapPolylineOptions().animated(animated).zoom(16f).points(new GeoPoint[]{location.getGeoPoint()}));
        }
    }

    /**
     * Draws the last known device position as a pin named as such and hands it to a location flyout's
     * head, which tells the distance from it; a map whose camera nobody has placed yet opens there.
     */
    public void updateCurrentLocation() {
        Context context = app.getContext();
        CurrentLocation current = LocationProviderFactory.getInstance(context).getLastLocation();
        // The old pin is removed first, so repeated calls leave a single position pin; without a
        // fix, none is shown.
        removeOverlay(currentLocationOverlay);
        currentLocationOverlay = null;
        if (current != null) {
            Location position = current.getGeoPoint().toLocation(Location.TYPE_CURRENT_POSITION);
            position.setName(context.getString(R.string.haf_current_position));
            currentLocationOverlay = new MapOverlay().addItem(new MapItem(position, icon(position), MapPinType.NORMAL));
            addOverlay(currentLocationOverlay);
            // Only a location flyout's header is given the position.
            if (flyout != null && flyout.getHeaderView() instanceof LocationFlyoutHeaderView) {
                ((LocationFlyoutHeaderView) flyout.getHeaderView()).setCurrentLocation(current.getGeoPoint());
            }
            // Moves the camera only while nobody has placed it and the configuration doesn't turn
            // this off; an unset option counts as on.
            if (!cameraPlaced && !Boolean.FALSE.equals(settings.getMap().getInitialZoomCurrentPositionEnabled())) {
                moveCamera(new MapPolylineOptions().zoom(15f).points(new GeoPoint[]{current.getGeoPoint()}));
            }
        }
    }

    private android.graphics.Bitmap icon(Location location) {
        // The pin icon is the resource that LocationIcon chooses for the location, decoded to a
        // bitmap.
        return android.graphics.BitmapFactory.decodeResource(getContext().getResources(), new LocationIcon(getContext(), location).getIconRes());
    }

    /**
     * The location layer the map shows stops of while its quick selection is on (or it has none),
     * when the map is close enough; null for none.
     */
    @Nullable
    private LocationLayer getShownLayer() {
        for (LocationGroup group : settings.getConfig().getLocationGroup()) {
            for (LocationLayer layer : group.getLocationLayer()) {
                // A layer starts from its enabled flag; a quick selection item pointing at the
                // layer overrides that with its checked state, and the last such item wins.
                boolean shown = Boolean.TRUE.equals(layer.getEnabled());
                for (QuickSelectionGroup quick : settings.getConfig().getQuickSelectionGroup()) {
                    for (QuickSelectionItem item : quick.getQuickSelectionItem()) {
                        if (item.getLayerRef() != null && layer.getId().equals(item.getLayerRef().getId())) {
                            shown = controls.isItemChecked(item);
                        }
                    }
                }
                // The first shown layer in configuration order is taken if the map zoom reaches
                // its minimum: with minimum 14, zoom 13 skips it and a later layer may be taken.
                if (shown && (layer.getMinZoomlevel() == null || mapView.getZoomLevel() >= layer.getMinZoomlevel())) {
                    return layer;
                }
            }
        }
        return null;
    }

    /**
     * Loads the stops inside the shown area with the POI search and shows them, in place of those
     * shown before; a map that doesn't move under the finger shows none.
     */
    void loadStops() {
        // Cancels the previous request; its result would be ignored anyway.
        if (stopsRequest != null) {
            stopsRequest.cancel();
        }
        // A map without a view or without interaction shows no stops.
        final LocationLayer layer = mapView == null || interactionMode == MapView.INTERACTION_NONE ? null : getShownLayer();
        // Width 0 means there is no layout yet, so the area isn't known.
        if (layer == null || mapView.getWidth() == 0) {
            removeOverlay(stopsOverlay);
            return;
        }
        // The bottom-left and top-right screen pixels give the corners of the area.
        final GeoPoint corner = mapView.toGeoPoint(new android.graphics.Point(0, mapView.getHeight()));
        final GeoPoint other = mapView.toGeoPoint(new android.graphics.Point(mapView.getWidth(), 0));
        // The map centre serves as the centre location of the search.
        final Location center = mapView.getCenter().toLocation(Location.TYPE_CURRENT_POSITION);
        // A new request object per load acts as its token.
        final TalnolorConnection request = new TalnolorConnection();
        stopsRequest = request;
        // The POI search runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Vector<Location> found;
                try {
                    // Searches for stations bounded by the longitudes and latitudes of the
                    // corners.
                    found = PoiSearch.search(getContext(), request, center, Location.TYPE_STATION, "", 0, false, true,
                            corner.getLongitudeE6(), other.getLongitudeE6(), corner.getLatitudeE6(), other.getLatitudeE6());
                } catch (TalnolorException e) {
                    // A failed search leaves the stops shown as they are.
                    found = null;
                }
                final Vector<Location> stops = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest request replaces the stops, because a later loadStops
                        // has made older ones stale.
                        if (stops != null && request == stopsRequest) {
                            MapOverlay overlay = new MapOverlay();
                            for (Location stop : stops) {
                                overlay.addItem(new MapItem(stop, icon(stop), MapPinType.NORMAL));
                            }
                            removeOverlay(stopsOverlay);
                            stopsOverlay = overlay;
                            addOverlay(overlay);
                            // The hook runs only when some stops arrived.
                            if (!stops.isEmpty()) {
                                onStopsShown();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Hook for subclasses that look locations up among the stops shown.
     */
    void onStopsShown() {
    }

    /**
     * A tap on a stop of the map opens its flyout; a tap elsewhere closes the flyout.
     */
    void showStopFlyout() {
        GeoPoint tap = mapView.getLastClick();
        MapItem nearest = null;
        if (tap != null) {
            // Snap distance in pixels: pins farther than this from the tap are ignored.
            int snap = getContext().getResources().getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance);
            android.graphics.Point at = mapView.toScreenPoint(tap, new android.graphics.Point());
            android.graphics.Point pin = new android.graphics.Point();
            // Starting at the snap distance, each closer or equally close pin takes over; with
            // snap 48, a stop at 30 pixels and a vehicle at 20 pixels, the vehicle wins.
            double best = snap;
            // only drawn items answer: with the vehicle filter on, the journey flyout's vehicle alone
            for (MapOverlay overlay : new MapOverlay[]{stopsOverlay, vehiclesOverlay, journeyOverlay}) {
                for (MapItem item : overlay != null && mapView.getVisibleOverlays().contains(overlay) ? overlay.getItems() : new ArrayList<MapItem>()) {
                    mapView.toScreenPoint(item.getLocation().getGeoPoint(), pin);
                    double distance = Math.hypot(pin.x - at.x, pin.y - at.y);
                    if (distance <= best) {
                        best = distance;
                        nearest = item;
                    }
                }
            }
        }
        // A pin that is not a vehicle, or no pin at all, gives null.
        MapOverlayItem vehicle = vehicles.get(nearest);
        // Set before the flyout, so that journeyOverlay filters on this journey's route.
        shownRoute = vehicle != null ? vehicle.getItem().getRouteId() : null;
        // A vehicle comes first, then a stop; with nothing near the tap, the flyout closes.
        showFlyout(vehicle != null ? new JourneyFlyout(app, vehicle, this, liveMapLayer, followMode)
                : nearest != null ? new LocationFlyout(app, nearest.getLocation(), this) : null);
    }

    /**
     * Loads the vehicles inside the shown area at the live map's time and shows them, in place of
     * those shown before; without the live map none are shown.
     */
    void loadVehicles() {
        // Cancels the previous load; its result would be ignored anyway.
        if (vehiclesRequest != null) {
            vehiclesRequest.cancel();
        }
        // When the live map is off or the map is not laid out, the vehicles and their overlay are
        // cleared.
        if (!liveMap || mapView == null || mapView.getWidth() == 0) {
            removeOverlay(vehiclesOverlay);
            vehiclesOverlay = null;
            vehicles.clear();
            return;
        }
        final GeoPoint southWest = mapView.toGeoPoint(new android.graphics.Point(0, mapView.getHeight()));
        final GeoPoint northEast = mapView.toGeoPoint(new android.graphics.Point(mapView.getWidth(), 0));
        // Token for this load, checked when the result comes back.
        final TalnolorConnection request = new TalnolorConnection();
        vehiclesRequest = request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the server request off the UI thread; failures give a shorter or empty
                // list.
                final List<MapOverlayItem> found = liveMapLayer.load(southWest, northEast, request);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped when a newer load has started or the live map was
                        // switched off meanwhile.
                        if (request == vehiclesRequest && liveMap) {
                            MapOverlay overlay = new MapOverlay();
                            GeoPoint followed = null;
                            // Cleared and refilled, so journeyOverlay and tap lookups see only the
                            // pins of this load.
                            vehicles.clear();
                            for (MapOverlayItem vehicle : found) {
                                LiveJourney journey = (LiveJourney) vehicle.getItem();
                                // The followed journey is found by route id, because each load
                                // brings new journey objects.
                                if (followMode.isFollowing(journey)) {
                                    followed = journey.getPosition();
                                }
                                // Each vehicle becomes a pin at its position, named after the
                                // journey and layered by the item's z order.
                                Location at = journey.getPosition().toLocation(Location.TYPE_CURRENT_POSITION);
                                at.setName(journey.getName());
                                MapItem item = new MapItem(at, vehicle.getIcon(), MapPinType.NORMAL).setZIndex(vehicle.getZOrder());
                                vehicles.put(item, vehicle);
                                overlay.addItem(item);
                            }
                            removeOverlay(vehiclesOverlay);
                            vehiclesOverlay = overlay;
                            addOverlay(overlay);
                            // the followed vehicle stays in the centre
                            if (followed != null && !followed.equals(mapView.getCenter())) {
                                // Keeps a closer zoom but never goes below the follow minimum:
                                // zoom 12 with minimum 14 gives 14.
                                centerOn(new MapPolylineOptions().zoom(Math.max(mapView.getZoomLevel(), followMode.getMinZoom())).points(new GeoPoint[]{followed}));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    // ---- flyout and live map

    public void showFlyout(@Nullable MapFlyout flyout) {
        // The flyout shown so far is deactivated unless it is shown again.
        if (this.flyout != null && this.flyout != flyout) {
            this.flyout.setActive(false);
        }
        this.flyout = flyout;
        // Before the layout exists, only the field is set, and onCreateView hands the flyout to
        // the new container.
        if (flyoutContainer != null) {
            flyoutContainer.setFlyout(flyout);
        }
        if (flyout != null) {
            flyout.setActive(true);
        }
    }

    public List<MapOverlay> getOverlays() {
        return overlays;
    }

    public void setFlyout(@Nullable MapFlyout flyout) {
        showFlyout(flyout);
    }

    public boolean isLiveMap() {
        return liveMap;
    }

    public void setLiveMap(boolean liveMap) {
        this.liveMap = liveMap;
        // The controls hear "livemap" first; then the vehicles are loaded, or cleared when the
        // live map is turned off.
        controls.notifyChanged("livemap");
        loadVehicles();
    }

    /**
     * The replay shows the vehicles at the time (null: now again).
     */
    @Override
    public void setHistoricTime(DateTime time, int speed, boolean jump) {
        // Stores a copy of the replay time; null returns to now.
        liveMapLayer.setTime(time != null ? new DateTime(time.getMillis()) : null);
        // The vehicles are reloaded for the new time by a posted task.
        post(new Runnable() {
            @Override
            public void run() {
                loadVehicles();
            }
        });
    }

    /**
     * The live-map layer while the live map is on, else null.
     */
    @Nullable
    public LiveMapRepository getLiveMapLayer() {
        // Null while the live map is off, even though the repository exists.
        return liveMap ? liveMapLayer : null;
    }
}
