/*
 * Adapts a list of locations to a classic ListView. Each row gets an icon, a name, either product
 * lines or a description, an optional distance and direction view, and a spoken content
 * description. When the adapter is built with showDistance, a PeriodicRefresher supplies the
 * current position that each row's FavoriteAndDistanceView uses; otherwise no provider exists.
 * setLocations swaps the list and posts the change notification to the main thread through
 * NotifyDataSetChangedTask.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.Location;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationProductsView;
import de.talnolor.utils.LocationIcon;
import de.talnolor.utils.PeriodicRefresher;

import java.util.List;

public class LocationListAdapter extends BaseAdapter {
    private Context context;
    @Nullable
    private final PeriodicRefresher currentLocationProvider;
    /**
     * Holds the distance text of the row being bound, and that row's content description reads it.
     */
    private String accessibilityText;
    private List<Location> locations;
    private final boolean showDistance;

    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return getLocation(position);
    }

    public LocationListAdapter(Context context, boolean showDistance) {
        this.context = context;
        this.showDistance = showDistance;
        if (this.showDistance) {
            this.currentLocationProvider = new PeriodicRefresher(context);
        } else {
            this.currentLocationProvider = null;
        }
    }

    public int getCount() {
        // Returns 0 before setLocations has been called, or after it was given null.
        return this.locations != null ? this.locations.size() : 0;
    }

    public Location getLocation(int index) {
        return this.locations.get(index);
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        Location loc = this.locations.get(index);
        // A recycled row is reused when the list offers one, so every view below must be reset for
        // the new location rather than assumed blank.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.haf_view_verifylocation, parent, false);
        }
        ImageView locationIconImageView = (ImageView) convertView.findViewById(R.id.location_icon);
        TextView locationNameTextView = (TextView) convertView.findViewById(R.id.location_name);
        TextView textView = (TextView) convertView.findViewById(R.id.text_location_subtitle);
        LocationProductsView productsView = (LocationProductsView) convertView.findViewById(R.id.text_location_products);
        FavoriteAndDistanceView imageView = (FavoriteAndDistanceView) convertView.findViewById(R.id.location_compass_favorite);
        // The layout may lack the distance view, in which case no distance or direction is set.
        if (imageView != null) {
            imageView.setShowFavorite(false);
            imageView.setShowDirection(this.showDistance);
            imageView.setLocation(loc);
            if (this.currentLocationProvider != null) {
                imageView.setCurrentLocation(this.currentLocationProvider.getResult());
            }
            this.accessibilityText = imageView.getDistanceView().getText().toString();
        }
        locationIconImageView.setImageDrawable(new LocationIcon(this.context, loc).getDrawable());
        locationNameTextView.setText(loc.getName());
        // Products are shown only when the STATION_LIST_HIDE_PRODUCTS setting is off, the row has
        // a products view, the location type is 1 and the location has at least one product.
        boolean showProducts = !AppSettings.getInstance().getBoolean("STATION_LIST_HIDE_PRODUCTS", false) && productsView != null && loc.getType() == 1 && loc.getProducts() != null && loc.getProducts().size() > 0;
        if (showProducts) {
            productsView.setLocation(loc);
            productsView.setVisibility(View.VISIBLE);
        } else if (productsView != null) {
            productsView.setVisibility(View.GONE);
        }
        // The description appears only when products are hidden and the description is non-empty,
        // so a row never shows both.
        if (!showProducts && textView != null && !TextUtils.isEmpty(loc.getDescription())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(loc.getDescription());
        } else if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        String subtitle;
        // The spoken subtitle matches what is visible: station lines when products are shown, the
        // description otherwise.
        if (showProducts) {
            subtitle = de.talnolor.voice.DescriptionFormatter.describeStationLines(this.context, loc);
        } else {
            subtitle = loc.getDescription();
        }
        // A null subtitle drops the separators entirely; otherwise it is wrapped as "; subtitle; "
        // before the distance text and the suffix.
        convertView.setContentDescription(this.context.getString(R.string.haf_descr_locationlistadapter_item, loc.getName(), subtitle != null ? "; " + subtitle + "; " : "", this.accessibilityText, this.context.getString(R.string.haf_descr_locationlistadapter_distance_suffix)));
        return convertView;
    }

    /**
     * The list is stored by reference, not copied. The change notification goes through
     * AndroidUtils.runOnMainThread.
     */
    public void setLocations(List<Location> stationList) {
        this.locations = stationList;
        de.talnolor.utils.AndroidUtils.runOnMainThread(new NotifyDataSetChangedTask(this));
    }

    public List<Location> getLocations() {
        return this.locations;
    }
}
