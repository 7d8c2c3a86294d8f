/*
 * Supplies the rows of a location search list. rebuildItems tokenizes product-filtered history
 * names into a SuggestionIndex and fills historyItems, with the enabled fixed entries (current
 * position, nearby stations, map, QR, NFC and so on) in front. Online results from a background
 * SearchTask pass through fillResults into resultItems, which is replaced under its own monitor.
 * getView renders visibleItems, or a single error row depending on loadState and searching. The
 * flag setters rebuild only when a value actually changes, and updateResults re-runs the filter
 * with the current query after a rebuild.
 */
package de.talnolor.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ProfileManager;
import de.talnolor.app.permission.ContactsPermissionChecker;
import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.HistoryEntry;
import de.talnolor.data.history.HistoryList;
import de.talnolor.features.nfc.NfcSupport;
import de.talnolor.features.scanner.QrScanner;
import de.talnolor.features.qr.QrSupport;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationProductsView;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.TimeProvider;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the location search suggestions: fixed entries (current position,
 * nearby stations, ...), history items and the results of an online station search.
 */
public class LocationSearchAdapter
extends BaseAdapter
implements View.OnClickListener, Filterable
{
    /**
     * These limits are static and overwritten by every constructor call, so the settings read by
     * the most recently built adapter apply to all instances. The current value is passed as the
     * default, so 4 and 2 hold only while the settings keys are absent.
     */
    static int maxHistoryResults = 4;
    static int maxKernelResults = 2;
    static SuggestionIndex sharedSearchIndex = null;

    private IndexListener resultListener;
    protected SearchTask searchTask;

    Context context;
    private LayoutInflater inflater;
    AppContext appContext;

    private String searchHint;
    private boolean onlineSearchEnabled = true;    // if online (kernel) search should be used

    /**
     * Set in the constructor from whether the contacts permissions are granted. Changing it
     * through setHistoryEnabled starts a new ContactLoader thread.
     */
    boolean historyEnabled = true;
    private boolean historyItemsEnabled = true;    // if history should be shown

    private boolean currentPositionEnabled = true; // if "current position" should be shown
    private boolean nearbyStationsEnabled = true; // if "nearby stations" should be shown
    private boolean calendarEnabled = true;  // if "calendar" should be shown
    private boolean mapSelectEnabled = false;  // if "select on map" should be shown
    private boolean poiNearbyEnabled = true;  // if "POI nearby" should be shown
    private boolean nearbyJourneyEnabled = false;  // if "nearby journey" should be shown
    boolean showLoading = false;

    /**
     * Token index of allowed history locations. It is null until the first rebuildItems call, and
     * that null forces the first rebuild.
     */
    SuggestionIndex searchIndex;
    /**
     * Time of the last rebuild, taken from TimeProvider. The history's hasChangedSince is checked
     * against it to decide whether a rebuild is needed.
     */
    private long lastHistoryUpdate;
    /**
     * Enabled fixed entries come first, followed by the sorted history suggestions that pass the
     * product filter.
     */
    LocationEntryList historyItems;
    /**
     * Rows shown by getCount, getItem, getView and isEnabled.
     */
    LocationEntryList visibleItems = new LocationEntryList(this);

    /**
     * Starts false. refreshIfProfileChanged rebuilds whenever the offline mode differs from this
     * value.
     */
    private boolean lastOfflineState;

    SuggestionIndex indexSnapshot = null;
    /**
     * Final, because fillResults uses this list itself as the lock while it swaps its contents.
     */
    final LocationEntryList resultItems = new LocationEntryList(this);
    AtomicBoolean searching = new AtomicBoolean();
    /**
     * Changed only through notifyStatus, which reports each change to the result listener.
     */
    AtomicInteger searchState = new AtomicInteger();
    /**
     * Value 3 collapses the list into one row that shows errorMessage. Any other non-zero value
     * shows the "no results" row while searching and with no visible items.
     */
    AtomicInteger loadState = new AtomicInteger();
    AtomicReference<String> errorMessage = new AtomicReference<String>();
    protected String query = "";
    GeoPoint filterLocation = null;
    GeoPoint currentLocation;
    String filterText = null;
    int minChars = 1;
    int selectedIndex = -1;

    /**
     * Replaced on each restartInputTimer call.
     */
    Timer inputTimer;
    /**
     * Read by highlightMatches to bold word prefixes that match the current input.
     */
    AtomicReference<String> inputText = new AtomicReference<String>();
    String lastInput;
    String lastStatusText;
    String lastQuery;
    String pendingQuery;
    Comparator<Suggestion> comparator = new SuggestionComparator(this);
    private StopSearchFilter filter = new StopSearchFilter(this);
    /**
     * Allowed product types. Null lets every type through while online.
     */
    int[] productFilter;

    /**
     * -1 in both fields turns off the product index range. A set range also suppresses the current
     * position and nearby stations entries in rebuildItems.
     */
    int minProduct = -1;
    int maxProduct = -1;

    private LocationPermissionChecker permissionChecker;
    private boolean showDirection;

    /**
     * Same as the three-argument constructor, with the nearby journey entry disabled.
     */
    public LocationSearchAdapter(AppContext context, int[] productFilter)
    {
        this(context, productFilter, false);
    }

    /**
     * The settings are read before rebuildItems, so the first build already uses them. searchIndex
     * is still null here, so rebuildItems(false) always builds. The ContactLoader thread is
     * started last.
     */
    public LocationSearchAdapter(AppContext context, int[] productFilter, boolean nearbyJourneyEnabled)
    {
        this.appContext = context;
        this.context = this.appContext.getContext();
        this.nearbyJourneyEnabled = nearbyJourneyEnabled;
        this.productFilter = productFilter;

        onlineSearchEnabled = AppSettings.getInstance().getBoolean("ONLINE_SEARCH_STATION", true);
        maxKernelResults = AppSettings.getInstance().getInt("LOCATION_SEARCH_MAX_KERNEL_RESULTS", maxKernelResults);
        maxHistoryResults = AppSettings.getInstance().getInt("LOCATION_SEARCH_MAX_HISTORY_RESULTS", maxHistoryResults);
        showDirection = AppSettings.getInstance().getBoolean("LOCATION_DIRECTION_SHOW", false);
        inflater = LayoutInflater.from(this.context);
        permissionChecker = new LocationPermissionChecker(this.context);

        // History is enabled only when all contacts permissions are granted.
        historyEnabled = new ContactsPermissionChecker(this.context).hasAllPermissions();

        rebuildItems(false);
        startSearchThread();
    }

    public void setShowLoading(boolean showLoading)
    {
        this.showLoading = showLoading;
    }

    private void startSearchThread()
    {
        // Every call starts another thread; earlier threads are not stopped or joined.
        new Thread(new ContactLoader(this)).start();
    }

    /**
     * Determines if an item should be in the displayed locations.
     * The search is filtered by the product index range and the product type.
     *
     * @see #isProductAllowed(int) for more on the product filtering
     * 
     * @return true if the item should be shown
     */
    boolean isLocationAllowed(Location item)
    {
        // The index range is checked only when minProduct is not -1, and then both bounds are
        // inclusive. For example, with min 2 and max 5, index 5 passes and index 6 is rejected.
        // The type check applies in every case.
        boolean result = true;

        if (minProduct != -1)
        {
            result = result && item.getProductIndex() >= minProduct && item.getProductIndex() <= maxProduct;
        }

        result = result && isProductAllowed(item.getProductType());

        return result;
    }

    /**
     * Checks if an item of a given type should be displayed, according to {@linkplain #productFilter}
     * and the online/offline status. If offline, only type 1 is allowed.
     *
     * @param type the product type (the special entry types are mapped to 1 or 2 first)
     * @return if the entry is allowed
     */
    boolean isProductAllowed(int type)
    {
        boolean result = true;
        // The special types are mapped before the check: 96 and 97 count as 1, and 98 and 101
        // count as 2. For example, with productFilter {2}, the current position entry (98) passes
        // and nearby stations (96) is rejected.
        if (type == 96)
        {
            type = 1;
        }
        else if (type == 97)
        {
            type = 1;
        }
        else if (type == 98)
        {
            type = 2;
        }
        else if (type == 101)
        {
            type = 2;
        }
        // offline mode allows only type 1
        if (ProfileManager.getInstance().isOfflineMode())
        {
            // Offline mode overrides productFilter, so type-2 entries such as current position
            // (98) are rejected here.
            result = type == 1;
        }
        else if (productFilter != null)
        {
            result = false;
            // Linear scan of the filter. An empty array rejects every type.
            for (int filter : productFilter)
            {
                if (type == filter)
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
    /**
     * Builds the allowed online results into a local list and then replaces resultItems with it.
     * The status text is kept only while filterText is null; otherwise it is cleared to "".
     */
    void fillResults(Vector<Location> results, TalnolorConnection request, String status)
    {
        LocationEntryList filtered = new LocationEntryList(this);
        int size = results.size();
        int num = 0;
        for (int i = 0; i < size; i++)
        {
            if (request.isCancelled())
            {
                // Returning here leaves resultItems and lastStatusText unchanged, so a cancelled
                // search never overwrites the previous results.
                return;
            }

            Location loc = results.get(i);
            if (isLocationAllowed(loc))
            {
                // num counts only the kept locations. For example, if the results A, B, C have A
                // rejected, then B gets 0 and C gets 1.
                filtered.addOrMerge(new Suggestion(this, loc, SuggestionType.ONLINE, num++));
            }
        }

        // The list is cleared and refilled inside its own monitor, so code that synchronizes on
        // resultItems never sees it half filled.
        synchronized (resultItems)
        {
            resultItems.clear();
            resultItems.addAll(filtered);
            if (filterText == null)
            {
                lastStatusText = status;
            }
            else
            {
                lastStatusText = "";
            }
        }
    }

    /**
     * Re-filters only when history changed since the last rebuild; it does not force a rebuild.
     */
    public void refresh() 
    {
        updateResults(false);
    }

    /**
     * Passing true always rebuilds and re-filters. With false, the filter runs again only if
     * rebuildItems reports that it rebuilt.
     */
    public void updateResults(boolean fetchTalnolorResults)
    {
        if (rebuildItems(fetchTalnolorResults))
        {
            // filter the current query again with the rebuilt items
            filter.setSkipCache(true);
            filter.filter(query);
        }
    }
    
    /**
     * Rebuilds when no index exists yet, when the history changed since lastHistoryUpdate, or when
     * the caller forces it. It returns true only in that case. Each fixed entry is inserted at
     * index 0, so the last one inserted appears first. The order from the top is: current
     * position, nearby stations, nearby journey, map, POI nearby, NFC, QR, calendar, then history.
     */
    private boolean rebuildItems(boolean fetchTalnolorResults) 
    {
        boolean searchRequired = false;

        Resources resources = appContext.getContext().getResources();

        HistoryList history = FavoriteManager.getHistory();
        if (searchIndex == null || history.hasChangedSince(lastHistoryUpdate, true) || fetchTalnolorResults)
        {
            searchIndex = new SuggestionIndex(this);
            historyItems = new LocationEntryList(this);

            if (historyItemsEnabled)
            {
                // Reloads the history before it is iterated, so the index reflects the stored
                // history.
                history.reload();
                for (int i = 0; i < history.size(); i++)
                {
                    // Elements that are not HistoryEntry are skipped. Kept entries still use the
                    // history position i, so indexes match positions in the history.
                    if (history.get(i) instanceof HistoryEntry)
                    {
                        Location loc = ((HistoryEntry) history.get(i)).getLocation();
                        // apply product filters, make sure we do not show history entries that do not match
                        if (isLocationAllowed(loc))
                        {
                            // add tokens (splitting with \W) to index
                            String[] toks = loc.getName().split("\\W");
                            for (String token : toks)
                            {
                                // Each word of the name is lowercased and indexed. For example,
                                // "Main Station" gives "main" and "station", both tied to the same
                                // location and position i.
                                String but = token.trim().toLowerCase();
                                searchIndex.addStation(but, loc, SuggestionType.HISTORY, i);
                            }

                            historyItems.addOrMerge(new Suggestion(this, loc, SuggestionType.HISTORY, i));
                        }
                    }
                }

                // Sorting happens before any fixed entry is prepended, so fixed entries stay at
                // the top whatever the comparator decides.
                Collections.sort(historyItems, comparator);
            }
            // The timestamp is taken after the reload, so later history changes trigger the next
            // rebuild.
            lastHistoryUpdate = TimeProvider.getInstance().getMillis();

            // Needs both the calendarEnabled flag and the setting, which defaults to false.
            if (calendarEnabled && AppSettings.getInstance().getBoolean("LOCATION_SEARCH_CALENDAR_INPUT", false))
            {
                Location loc = new Location(resources.getString(R.string.haf_locationadapter_calendar_location));
                loc.setProductType(106);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.haf_ic_date);
                Suggestion cal = new Suggestion(this, loc.getName(), null, icon, loc, SuggestionType.FIXED, -1);
                historyItems.add(0, cal);
            }

            // A QR scanner is created on each rebuild only to test support.
            if (QrSupport.check(appContext, null, QrScanner.create(appContext, null, 0)).isSupported())
            {
                Location loc = new Location(context.getString(R.string.haf_locationadapter_qr));
                loc.setProductType(104);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.haf_ic_qrcode);
                Suggestion qr = new Suggestion(this, loc.getName(), null, icon, loc, SuggestionType.FIXED, -1);
                historyItems.add(0, qr);
            }

            if (NfcSupport.isAvailable(context))
            {
                Location loc = new Location(context.getString(R.string.haf_locationadapter_nfc));
                loc.setProductType(103);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.haf_ic_nfc);
                Suggestion nfc = new Suggestion(this, loc.getName(), null, icon, loc, SuggestionType.FIXED, -1);
                historyItems.add(0, nfc);
            }

            // Uses the same isProductAllowed(98) gate as current position, so this entry
            // disappears in offline mode or when the filter lacks type 2.
            if (poiNearbyEnabled && AppSettings.getInstance().getBoolean("LOCATION_SEARCH_POI_NEARBY", false) && isProductAllowed(98))
            {
                Location loc = new Location(resources.getString(R.string.haf_location_poi_nearby));
                loc.setProductType(95);
                historyItems.insertEntry(0, loc, SuggestionType.FIXED);
            }

            // Also hidden while AndroidUtils.testOverride is set.
            if (mapSelectEnabled && AppSettings.getInstance().getBoolean("LOCATION_SEARCH_SELECT_FROM_MAP", false) && !AndroidUtils.testOverride)
            {
                Location loc = new Location(resources.getString(R.string.haf_location_search_map));
                loc.setProductType(105);
                historyItems.insertEntry(0, loc, SuggestionType.FIXED);
            }

            if (nearbyJourneyEnabled)
            {
                Location loc = new Location(resources.getString(R.string.haf_locationadapter_nearby_journey));
                loc.setProductType(97);
                historyItems.insertEntry(0, loc, SuggestionType.FIXED);
            }

            // Shown only without a product index range. The setting defaults to true, and the
            // product filter is not consulted.
            if (nearbyStationsEnabled && AppSettings.getInstance().getBoolean("SLV_NEARBY_IN_LIST", true) && minProduct == -1 && maxProduct == -1)
            {
                Location loc = new Location(resources.getString(R.string.haf_locationadapter_nearby_location));
                loc.setProductType(96);
                historyItems.insertEntry(0, loc, SuggestionType.FIXED);
            }

            if (currentPositionEnabled && minProduct == -1 && maxProduct == -1 && isProductAllowed(98))
            {
                Location loc = new Location(resources.getString(R.string.haf_current_position));
                loc.setProductType(98);
                historyItems.insertEntry(0, loc, SuggestionType.FIXED);
            }
            
            // Reports that a rebuild happened, even if the contents came out the same as before.
            searchRequired = true;
        }
        return searchRequired;
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    /**
     * Unlike updateResults, this rebuilds without re-running the filter. The stored state is
     * updated after the rebuild.
     */
    public void refreshIfProfileChanged()
    {
        if (ProfileManager.getInstance().isOfflineMode() != lastOfflineState)
        {
            rebuildItems(true);
            lastOfflineState = ProfileManager.getInstance().isOfflineMode();
        }
    }

    /**
     * For example, loadState 3 always gives one row, whatever visibleItems holds.
     */
    @Override
    public int getCount()
    {
        // a single row for the error message
        return loadState.get() == 3 || isShowingError() ? 1 : visibleItems.size();
    }

    /**
     * For example, loadState 1 with no visible items during a search gives one "no results" row.
     */
    private boolean isShowingError()
    {
        return loadState.get() != 0 && visibleItems.isEmpty() && searching.get();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewGroup row;
        if (loadState.get() == 3)
        {
            // The error rows are checked before getItem, which would return null for position 0 of
            // an empty list.
            return createErrorView(parent, false);
        }
        else if (isShowingError())
        {
            return createErrorView(parent, true);
        }

        RowViewHolder holder;
        // A recycled error view carries a String tag instead of a RowViewHolder, so it is not
        // reused and a normal row is inflated instead.
        if (convertView == null || "errorview".equals(convertView.getTag()))
        {
            row = (ViewGroup) inflater.inflate(R.layout.haf_location_finder_result_simple_item, parent, false);
            holder = new RowViewHolder(this);
            holder.distanceView = (TextView) row.findViewById(R.id.text_presetting_name);
            holder.nameView = (TextView) row.findViewById(R.id.text_location_name);
            holder.icon = (ImageView) row.findViewById(R.id.image_location_icon);
            holder.favoriteIcon = (ImageView) row.findViewById(R.id.image_next_icon);
            holder.subtitleView = (TextView) row.findViewById(R.id.text_location_subtitle);
            holder.productsView = (LocationProductsView) row.findViewById(R.id.text_location_products);
            holder.favoriteAndDistance = (FavoriteAndDistanceView) row.findViewById(R.id.location_compass_favorite);
            holder.rowView = row.findViewById(R.id.divider_bottom);

            row.setTag(holder);
        }
        else
        {
            row = (ViewGroup) convertView;
            holder = (RowViewHolder) convertView.getTag();
        }

        Suggestion location = (Suggestion) getItem(position);

        CharSequence highlightedText = highlightMatches(location.name);
        holder.nameView.setText(highlightedText);

        int product = location.station.getProductType();
        // Direction is shown only when the setting is on, a current location is known, and the
        // product type is 1, 2 or 3.
        boolean showDirection = this.showDirection && currentLocation != null && (product == 1 ||
                product == 3 ||
                product == 2);
        holder.favoriteAndDistance.setShowDirection(showDirection);
        holder.favoriteAndDistance.setShowFavorite(location.fromHistory);
        holder.favoriteAndDistance.setLocation(location.station);
        holder.favoriteAndDistance.setCurrentLocation(currentLocation);

        // For the fixed entry types 98, 96, 95, 97, 105 and 106, the highlighted name is moved
        // into distanceView and nameView is hidden. The QR (104) and NFC (103) entries keep
        // nameView.
        if (holder.distanceView != null &&
                (product == 98 || product == 96 ||
                 product == 95 || product == 97 ||
                 product == 105 || product == 106))
        {
            holder.nameView.setVisibility(View.GONE);
            holder.distanceView.setText(holder.nameView.getText());
            holder.distanceView.setVisibility(View.VISIBLE);
        }
        else if (holder.distanceView != null)
        {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.GONE);
        }

        // The icon is shown for the fixed types 96, 97, 105, 106 and 95, but not for current
        // position (98).
        if (holder.favoriteIcon != null && (product == 96 ||
                       product == 97 ||
                       product == 105 ||
                       product == 106  ||
                       product == 95))
        {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        }
        else if (holder.favoriteIcon != null)
        {
            holder.favoriteIcon.setVisibility(View.GONE);
        }

        holder.icon.setImageDrawable(location.icon);
        // INVISIBLE hides the icon but keeps its space, so rows with an empty name stay aligned.
        if (highlightedText.length() == 0)
        {
            holder.icon.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.icon.setVisibility(View.VISIBLE);
        }


        String subtitle;

        String contentDescription = holder.nameView.getText().toString();
        boolean showProducts = !AppSettings.getInstance().getBoolean("STATION_LIST_HIDE_PRODUCTS", false);
        // Product icons need the setting not to hide them, a products view, type 1, and a
        // non-empty products list. When they are shown, the subtitle is hidden.
        boolean showProductIcons = showProducts && holder.productsView != null
                && product == 1
                && location.station.getProducts() != null
                && location.station.getProducts().size() > 0;

        if (showProductIcons)
        {
            holder.productsView.setLocation(location.station);
            // The content description collects the name, then the products or the subtitle,
            // separated by "; ", for accessibility.
            contentDescription = contentDescription + "; " + holder.productsView.getContentDescription();
            holder.productsView.setVisibility(View.VISIBLE);
        }
        else if (holder.productsView != null)
        {
            holder.productsView.setVisibility(View.GONE);
        }

        subtitle = getItemSubtitle(location);
        if (!showProductIcons && holder.subtitleView != null && !TextUtils.isEmpty(subtitle))
        {
            holder.subtitleView.setVisibility(View.VISIBLE);
            contentDescription = contentDescription + "; " + subtitle;
            holder.subtitleView.setText(subtitle);
        }
        else if (holder.subtitleView != null)
        {
            holder.subtitleView.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, because a recycled row may now show a different
        // suggestion.
        holder.favoriteAndDistance.getFavoriteButton().setOnClickListener(new FavoriteClickListener(this, holder.favoriteAndDistance, location));
        // make button click area bigger
        int minButtonClickAreaPx = appContext.getContext().getResources().getDimensionPixelSize(R.dimen.haf_favorite_button_click_radius_extension);
        ViewUtils.expandTouchArea(holder.favoriteAndDistance.getFavoriteButton(), holder.favoriteAndDistance, minButtonClickAreaPx);

        bindFavorite(holder.favoriteAndDistance, location);

        // The darker divider marks the border where a history item is followed by a non-history
        // item.
        boolean useDarkDivider = (location.fromHistory && position < (visibleItems.size() - 1) &&
                !visibleItems.get(position + 1).fromHistory);
        if (holder.rowView != null)
        {
            int backgroundRes = useDarkDivider ? R.color.haf_divider_dark : R.color.haf_divider;
            holder.rowView.setBackgroundResource(backgroundRes);
        }

        // Without location permission, the current position and nearby stations rows show a
        // "permission disabled" text in distanceView and become clickable and focusable
        // themselves. All other rows are reset to non-clickable, since recycled rows may carry the
        // old state.
        if ((product == 98 || product == 96) && !permissionChecker.hasAllPermissions())
        {
            if(product == 98)
                holder.distanceView.setText(R.string.haf_permission_location_disabled);
            else
                holder.distanceView.setText(R.string.haf_permission_stations_nearby_disabled);

            row.setClickable(true);
            row.setFocusable(true);
        }
        else
        {
            row.setClickable(false);
            row.setFocusable(false);
        }

        row.setContentDescription(contentDescription);
        return row;
    }

    private String getItemSubtitle(Suggestion item)
    {
        return item.subtitle;
    }

    void bindFavorite(FavoriteAndDistanceView favoriteView, Suggestion item)
    {
        // The favorite state is read from FavoriteManager on each bind instead of being stored in
        // the suggestion.
        boolean isFavorite = FavoriteManager.isFavorite(item.station);
        favoriteView.setFavorite(isFavorite);
    }

    /**
     * Creates the error row of the list.
     * @param parent the parent viewgroup the error view is inflated into
     * @param showEmptyMessage show the "no results" text instead of the current error message
     * @return the new error view
     */
    private View createErrorView(ViewGroup parent, boolean showEmptyMessage)
    {
        // A fresh view is inflated on every call. Its "errorview" tag stops getView from reusing
        // it as a normal row.
        View view = LayoutInflater.from(appContext.getContext()).inflate(R.layout.haf_view_locationsearch_error, parent, false);

        TextView errorTextView = (TextView) view.findViewById(R.id.text_error_message);
        CharSequence message = showEmptyMessage ? appContext.getContext().getText(R.string.haf_locationadapter_empty) : errorMessage.get();
        errorTextView.setText(message);

        view.setTag("errorview");

        return view;
    }

    // bold the word prefixes that match a token of the current input
    private CharSequence highlightMatches(String baseText)
    {
        // Bolds every word prefix of baseText that starts with one of the input's tokens. For
        // example, the input "ma st" on "Main Station" bolds "Ma" and "St".
        CharSequence result = baseText;
        String textInputName = inputText.get();
        // Blank or missing input, or a null name, returns the text unchanged.
        if (baseText != null && textInputName != null && textInputName.trim().length() != 0)
        {
            SpannableString match = new SpannableString(baseText);
            String baseTextLowerCase = baseText.toLowerCase();
            String[] inputTokens = textInputName.toLowerCase().split("\\W");
            Matcher m = Pattern.compile("(\\w*)").matcher(baseTextLowerCase);
            while (m.find())
            {
                // The pattern (\w*) also produces empty matches between words; those are skipped.
                if (m.group().trim().length() > 0)
                {
                    for (String t : inputTokens)
                    {
                        if (m.group().startsWith(t))
                        {
                            int spanBegin = m.start(0);
                            int spanEnd = t.length() + spanBegin;
                            match.setSpan(new StyleSpan(Typeface.BOLD), spanBegin, spanEnd, 0);
                        }
                    }
                }
            }
            result = match;
        }
        return result;
    }

    @Override
    public Object getItem(int position)
    {
        // Positions past the visible items return null, which callers such as getLocation and
        // isFavoriteItem check.
        return position < visibleItems.size() ? visibleItems.get(position) : null;
    }

    /**
     * Sets filter for allowed/acceptable product types.
     *
     * @param filter array of the allowed product types
     */
    public void setProductFilter(int[] filter)
    {
        // Both references are checked before the contents. Arrays.equals treats two nulls, or a
        // new {1,2} compared with an old {1,2}, as equal, so nothing is rebuilt in those cases. A
        // real change forces a rebuild and re-filters the current query.
        if (productFilter != filter && !Arrays.equals(productFilter, filter))
        {
            productFilter = filter;
            rebuildItems(true);
            getFilter().filter(query);
        }
    }

    public int[] getProductFilter()
    {
        return productFilter;
    }

    public Location getLocation(int position)
    {
        Suggestion suggestion = (Suggestion) getItem(position);
        return suggestion != null ? suggestion.station : null;
    }

    public boolean isFavoriteItem(int position)
    {
        Suggestion suggestion = (Suggestion) getItem(position);
        return suggestion != null && suggestion.fromHistory;
    }

    public void setResultListener(IndexListener listener)
    {
        resultListener = listener;
    }

    void notifyStatus(int newstate)
    {
        // Only a real change is stored and reported, so repeating the same state does not call the
        // listener again.
        if (searchState.get() != newstate)
        {
            searchState.set(newstate);
            if (resultListener != null)
            {
                resultListener.onIndexChanged(newstate);
            }
        }
    }

    private void setInput(String inputText)
    {
        lastInput = inputText;
    }

    public void setHint(String hint)
    {
        searchHint = hint;
    }

    public void notifyFilterChanged()
    {
        if (searchTask != null)
        {
            // Cancels the running search with a NoOpCallback, unlike startFetch, which passes a
            // StartSearchCallback.
            searchTask.cancel(new NoOpCallback(this));
        }
    }

    /**
     * With one list, each item's priority becomes the index of the text in its lowercased name, or
     * 100 if absent; for example, "station" in "Main Station" gives 5. The list itself is modified
     * and returned. With several lists, only items whose location appears in every other list are
     * kept.
     */
    public LocationEntryList filterByText(ArrayList<LocationEntryList> matches, String baseText)
    {
        String lowText = baseText.toLowerCase();

        LocationEntryList results;
        int sourceCount = matches.size();
        if (sourceCount == 1)
        {
            results = matches.get(0);
            int count = results.size();
            for (int i = 0; i < count; i++)
            {
                Suggestion item = results.get(i);
                int match = item.name.toLowerCase().indexOf(lowText);
                if (match == -1)
                {
                    match = 100;
                }
                item.setPriority(match);
            }
            return results;
        }

        results = new LocationEntryList(this);
        for (int idx = 0; idx < sourceCount; idx++)
        {
            LocationEntryList list = matches.get(idx);
            int itemCount = list.size();
            for (int i = 0; i < itemCount; i++)
            {
                Suggestion item = list.get(i);
                boolean match = false;
                int priority = 100;
                // an entry is kept only if all other lists contain its location
                for (int j = 0; j < sourceCount; j++)
                {
                    if (j == idx)
                    {
                        continue;
                    }
                    LocationEntryList otherList = matches.get(j);
                    Suggestion item2 = otherList.findByLocation(item.station);
                    if (item2 == null)
                    {
                        match = false;
                        priority = 100;
                        break;
                    }
                    // Priority is the minimum over the other lists' matching items, not the item's
                    // own. For example, X with priority 3 in A and 1 in B: A's X gets 1 and B's X
                    // gets 3, and both go through addOrMerge.
                    priority = Math.min(priority, item2.priority);
                    match = true;
                }
                if (match)
                {
                    item.setPriority(priority);
                    results.addOrMerge(item);
                }
            }
        }
        return results;
    }

    public boolean isOnlineSearchEnabled()
    {
        return onlineSearchEnabled;
    }

    final void restartInputTimer()
    {
        if (inputTimer != null) inputTimer.cancel();
        inputTimer = new Timer();
        // Each call cancels the previous timer, so HideTimerTask runs once, 1000 ms after the last
        // call. Calls every 300 ms keep pushing it back.
        inputTimer.schedule(new HideTimerTask(this), 1000L);
    }

    /**
     * Does nothing in offline mode. An existing task is cancelled only when a reload is forced or
     * the query changed, and a StartSearchCallback is handed over. Otherwise a new SearchTask
     * starts on its own thread.
     */
    final void startFetch(boolean forceReload)
    {
        if (!ProfileManager.getInstance().isOfflineMode())
        {
            if (searchTask != null)
            {
                if (forceReload || !searchTask.getQuery().equals(query))
                {
                    searchTask.cancel(new StartSearchCallback(this, forceReload));
                }
            }
            else
            {
                searchTask = new SearchTask(this, query, forceReload);
                new Thread(searchTask).start();
            }
        }
    }

    public void fetchNow()
    {
        startFetch(true);
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Rows with an empty name cannot be selected.
        return position < visibleItems.size() && visibleItems.get(position).name.length() > 0;
    }

    public void setHistoryEnabled(boolean historyEnabled)
    {
        // The old value is compared with the new one while the new one is stored, so the body runs
        // only on a real change. The other setters below follow the same pattern.
        if (this.historyEnabled != (this.historyEnabled = historyEnabled))
            startSearchThread();  // update results
    }

    public void setHistoryItemsEnabled(boolean historyItemsEnabled)
    {
        if (this.historyItemsEnabled != (this.historyItemsEnabled = historyItemsEnabled))
            rebuildItems(true);  // updates searchindex
    }

    public void setCurrentPositionEnabled(boolean currentPositionEnabled)
    {
        if (this.currentPositionEnabled != (this.currentPositionEnabled = currentPositionEnabled))
            rebuildItems(true);  // suggestion building
    }

    public void setCalendarEnabled(boolean calendarEnabled)
    {
        if (this.calendarEnabled != (this.calendarEnabled = calendarEnabled))
            rebuildItems(true); // updates searchindex
    }

    public void setNearbyJourneyEnabled(boolean enabled)
    {
        if (nearbyJourneyEnabled != (nearbyJourneyEnabled = enabled))
            rebuildItems(true);
    }

    public void setMapSelectEnabled(boolean mapSelectEnabled)
    {
        if (this.mapSelectEnabled != (this.mapSelectEnabled = mapSelectEnabled))
            rebuildItems(true);
    }

    /**
     * Non-null text turns off history and history items, which may rebuild before the range is
     * stored. Setting a range forces a rebuild with the new bounds. Resetting both bounds to -1
     * does not rebuild.
     */
    public void setInputAndProducts(String text, int minProduct, int maxProduct)
    {
        pendingQuery = text;
        if (text != null)
        {
            setHistoryEnabled(false);
            setHistoryItemsEnabled(false);
        }
        if (minProduct == -1 && maxProduct == -1)
        {
            this.minProduct = -1;
            this.maxProduct = -1;
        }
        else
        {
            setHistoryEnabled(false);
            this.minProduct = minProduct;
            this.maxProduct = maxProduct;
            rebuildItems(true);
        }
    }

    public void setCurrentLocation(GeoPoint coord)
    {
        // Stores only filterLocation. The currentLocation that getView uses for direction display
        // is a separate field.
        filterLocation = coord;
    }

    @Override
    public void onClick(View v)
    {
    }

    public void postLocationUpdate(GeoPoint coord)
    {
        // Can be called from any thread; the update itself runs on the UI thread through
        // UpdateResultRunnable.
        appContext.getActivity().runOnUiThread(new UpdateResultRunnable(this, coord));
    }
}
