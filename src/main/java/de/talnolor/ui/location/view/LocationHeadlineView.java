/*
 * Shows a location's name, icon, favorite state, distance and message lists, and passes the device
 * position to the favorite view. Setters store state in package-visible fields and hand a
 * HeadlineUpdater to the main thread, which reads those fields; the content description is rebuilt
 * the same way. Position updates start only when the view is attached, or restarted, with a
 * location set and the LOCATION_DIRECTION_SHOW setting on. They stop on detach or pause, and
 * results arrive through the LocationListener callbacks, of which only onLocationFound acts.
 */
package de.talnolor.ui.location.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.location.CurrentLocation;
import de.talnolor.location.DataStore;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.LocationUpdate;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.utils.AndroidUtils;

public class LocationHeadlineView extends RelativeLayout implements LocationListener {
    private GeoPoint currentLocation;
    private boolean showDirection;
    private DataStore locationProvider;
    private LocationRequest locationRequest;

    TextView nameView;

    ImageView iconView;

    FavoriteAndDistanceView favoriteView;

    CustomListView messageList;

    CustomListView iconList;

    DataListAdapter iconAdapter;
    DataListAdapter messageAdapter;
    Location location;
    boolean showFavorite;

    boolean showIcon;

    private boolean favorite = false;
    /**
     * Keeps startLocationUpdates from adding the request twice; stopLocationUpdates clears it.
     */
    private boolean listening = false;
    /**
     * Attachment state used by isAttachedToWindow on API levels below 19.
     */
    private boolean attached = false;


    public LocationHeadlineView(Context context) {
        super(context);
        init(null);
    }

    public LocationHeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LocationHeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read before inflating; showFavorite and showIcon are used later by
        // HeadlineUpdater.
        readAttributes(attrs);
        initViews();
    }

    private void initViews() {
        // Read once at construction, so a later change to the setting does not affect an existing
        // view.
        showDirection = AppSettings.getInstance().getBoolean("LOCATION_DIRECTION_SHOW", false);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_location_head, this, true);
        iconView = (ImageView) findViewById(R.id.location_icon);
        nameView = (TextView) findViewById(R.id.location_name);
        favoriteView = (FavoriteAndDistanceView) findViewById(R.id.location_compass_favorite);
        if (favoriteView != null) {
            favoriteView.setShowDirection(showDirection);
        }
        messageList = (CustomListView) findViewById(R.id.rt_location_header_message_list);
        // The layout must provide the message list, since it is used here without a null check.
        messageList.setOnItemClickListener(new ItemClickListener(getContext()));
        iconList = (CustomListView) findViewById(R.id.rt_location_header_message_icon_list);
    }

    public void setTextLocationNameMaxLines(int value) {
        if (nameView != null) {
            nameView.setMaxLines(value);
            // Ellipsizing at the end marks names that the line limit cuts off.
            nameView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attrs from the code constructor, both flags take their default of true.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.LocationHeadlineView, 0, 0);
        try {
            // styleable attributes by index: 0 = show favorite, 1 = show icon
            showFavorite = typedArray.getBoolean(0, true);
            showIcon = typedArray.getBoolean(1, true);
        } finally {
            typedArray.recycle();
        }
    }

    private void updateHeadline() {
        AndroidUtils.runOnMainThread(new HeadlineUpdater(this));
    }

    final void updateContentDescription() {
        AndroidUtils.runOnMainThread(new ContentDescriptionUpdater(this));
    }


    public void setFavorite(boolean b) {
        this.favorite = b;
        favoriteView.setFavorite(b);
    }

    public void setLocation(Location location) {
        this.location = location;
        // Does not start location updates; that happens on attach or through
        // restartLocationUpdates.
        updateHeadline();
    }

    public void setMessageAdapters(DataListAdapter messageAdapter,
                                   DataListAdapter iconAdapter) {
        this.messageAdapter = messageAdapter;
        this.iconAdapter = iconAdapter;
        if (messageList != null) messageList.setAdapter(this.messageAdapter);
        if (iconList != null) iconList.setAdapter(iconAdapter);
        // The adapters are installed before the headline is scheduled, so the updater sees their
        // counts.
        updateHeadline();
    }

    private synchronized void updateCurrentLocation(GeoPoint geoPoint) {
        this.currentLocation = geoPoint;
        favoriteView.setCurrentLocation(geoPoint);
    }

    private void startLocationUpdates() {
        if (!listening) {
            listening = true;
            // With direction display off, listening is still set to true, so no request is added
            // until a stop and a restart.
            if (showDirection) {
                // The provider and request are created once and reused, so removeRequest later
                // gets the same request object that was added.
                if (locationProvider == null) {
                    locationProvider = LocationProviderFactory.getInstance(getContext());
                    locationRequest = new LocationRequest(this)
                            .setInterval(30000);
                }
                // The last known position is shown at once instead of waiting for the first
                // update.
                if (locationProvider.getLastLocation() != null) {
                    updateCurrentLocation(locationProvider.getLastLocation().getGeoPoint());
                }
                locationProvider.addRequest(locationRequest);
            }
        }
    }

    private void stopLocationUpdates() {
        listening = false;
        // If updates never started with direction on, there is no provider and nothing to remove.
        if (locationProvider != null) {
            locationProvider.removeRequest(locationRequest);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Without a location nothing starts, and setting one later starts nothing until
        // restartLocationUpdates or a reattach.
        if (location != null) {
            startLocationUpdates();
        }
    }

    public void restartLocationUpdates() {
        if (location != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopLocationUpdates();
    }

    public void pauseLocationUpdates() {
        stopLocationUpdates();
    }

    @Override
    public boolean isAttachedToWindow() {
        // API 19 and later use the framework's own state; older levels use the flag set by the
        // attach and detach callbacks.
        return Build.VERSION.SDK_INT >= 19 ? super.isAttachedToWindow() : attached;
    }

    public void setOnNameClickListener(OnClickListener onClickListener) {
        if (nameView != null) nameView.setOnClickListener(onClickListener);
    }

    public void setOnFavoriteClickListener(OnClickListener onClickListener) {
        if (favoriteView != null) favoriteView.getFavoriteButton().setOnClickListener(onClickListener);
    }

    /**
     * Errors and timeouts are ignored, so the last shown position stays.
     */
    @Override
    public void onLocationError(LocationUpdate locationUpdate) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onLocationFound(CurrentLocation currentLocation) {
        updateCurrentLocation(currentLocation.getGeoPoint());
    }
}
