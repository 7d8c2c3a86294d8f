/*
 * Shows a saved location as a history row: a title, an optional alias description, either a
 * product list or a subtitle, and an icon. When LOCATION_DIRECTION_SHOW is set, it also shows
 * direction from the current position. Construction inflates the content and caches the child
 * views; create or setHistoryItem then binds an entry through the base class before filling them.
 * The showProducts flag computed during binding is reused when building the accessibility
 * description.
 */
package de.talnolor.ui.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.location.CurrentLocation;
import de.talnolor.tracking.Tracker;
import de.talnolor.ui.view.LocationProductsView;
import de.talnolor.utils.LocationIcon;
import de.talnolor.utils.PeriodicRefresher;
import de.talnolor.utils.ViewUtils;

public class LocationHistoryItemView extends HistoryItemView {

    private TextView titleView;
    private ImageView iconView;
    private TextView subtitleView;
    private LocationProductsView productsView;
    private TextView descriptionView;
    private boolean showProducts;
    private PeriodicRefresher locationProvider;
    /**
     * Field initialisers run after the base constructor returns, so this is set before initLayout
     * and before any binding.
     */
    private boolean showDirection = AppSettings.getInstance().getBoolean("LOCATION_DIRECTION_SHOW", false);

    public LocationHistoryItemView(Context context) {
        this(context, null);
    }

    public LocationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LocationHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // The refresher is created before inflating; its latest result supplies the current
        // position at bind time.
        locationProvider = new PeriodicRefresher(getContext());
        inflateContent(R.layout.haf_view_history_item);
        findViews();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.text_history_item_title);
        subtitleView = (TextView) findViewById(R.id.text_location_subtitle);
        descriptionView = (TextView) findViewById(R.id.text_history_item_description);
        productsView = (LocationProductsView) findViewById(R.id.text_location_products);
        iconView = (ImageView) findViewById(R.id.image_history_item);
    }

    @UiThread
    public static LocationHistoryItemView create(@NonNull Context context, @NonNull HistoryEntry historyItem) {
        return create(context, historyItem, null);
    }

    @UiThread
    public static LocationHistoryItemView create(@NonNull Context context, @NonNull HistoryEntry historyItem, @Nullable ViewGroup parent) {
        LocationHistoryItemView view = (LocationHistoryItemView) LayoutInflater.from(context)
                .inflate(R.layout.haf_view_history_item_location, parent, false);
        view.setHistoryItem(historyItem);
        return view;
    }

    @UiThread
    public void setHistoryItem(@NonNull HistoryEntry historyEntry) {
        // Calls the base binding directly rather than the override below, which calls back into
        // this method.
        super.bindHistoryItem(historyEntry);
        Location location = historyEntry.getLocation();
        if (showDirection) {
            CurrentLocation currentPosition = locationProvider.getResult();
            // Without a current position yet, only the target location is set.
            if (currentPosition != null) {
                favoriteView.setCurrentLocation(currentPosition.getGeoPoint());
            }
            favoriteView.setLocation(location);
            favoriteView.setShowDirection(true);
        }
        ViewUtils.setText(titleView, location.getName());
        // The location description appears here only when the entry has an alias; otherwise null
        // is passed.
        ViewUtils.setText(descriptionView, historyEntry.getAlias() != null ? location.getDescription() : null);

        // Products show only when HISTORY_LOCATION_SHOW_PRODUCTS is on, the location type equals
        // 1, the location has at least one product and the layout has a products view.
        showProducts = AppSettings.getInstance().getBoolean("HISTORY_LOCATION_SHOW_PRODUCTS", false) && location.getType() == 1
                && location.getProducts() != null && location.getProducts().size() > 0 && productsView != null;
        // update subtitle view
        if (showProducts) {
            productsView.setLocation(location);
            productsView.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.setVisible(productsView, false);
        }

        // Subtitle and products never show together. The subtitle shows the description only when
        // products are hidden and the description is non-empty; otherwise it is cleared and set to
        // GONE.
        if (!showProducts && subtitleView != null && !TextUtils.isEmpty(location.getDescription())) {
            subtitleView.setText(location.getDescription());
            subtitleView.setVisibility(View.VISIBLE);
        } else if (subtitleView != null) {
            subtitleView.setText(null);
            subtitleView.setVisibility(View.GONE);
        }

        LocationIcon icon = new LocationIcon(getContext(), location);
        iconView.setImageDrawable(icon.getDrawable());
    }

    /** A rebind (e.g. after a rename) shows the entry again. */
    @Override
    protected void bindHistoryItem(HistoryItem item) {
        // The cast requires that location rows are only bound to HistoryEntry items.
        setHistoryItem((HistoryEntry) item);
    }

    @Override
    protected void onDeleteItem() {
        Tracker.trackEvent("history-location-deleted");
        HistoryEntry item = (HistoryEntry) historyItem;
        // The favorite to remove is found by the entry's location.
        FavoriteManager.removeLocationFavorite(item.getLocation());
    }

    @SuppressLint("GetContentDescriptionOverride")
    @Override
    public CharSequence getContentDescription() {
        CharSequence subTitle = null;
        // Follows the same choice as binding: the products description when products show,
        // otherwise the subtitle text.
        if (showProducts) {
            subTitle = productsView.getContentDescription();
        } else if (subtitleView != null) {
            subTitle = subtitleView.getText();
        }
        // Fills the format string with the title, the distance text, a yes or no word for the
        // favorite state, and the subtitle, which may be null.
        return getContext().getString(R.string.haf_descr_location_history_item,
                titleView.getText(), favoriteView.getDistanceView().getText(),
                historyItem.isFavorite() ? getContext().getString(R.string.haf_yes) : getContext().getString(R.string.haf_no),
                subTitle);
    }
}
