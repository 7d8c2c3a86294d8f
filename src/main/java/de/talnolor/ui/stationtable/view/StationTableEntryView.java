/*
 * Binds one StationBoardEntry into a station table row: stop time, platform, product signet,
 * direction, an optional departure or arrival station line, a product icon, a cancellation marker
 * and two message lists. setEntry stores the entry and display flags, builds the message adapters
 * according to component mode and then calls bindContent. bindContent writes each child view and
 * finally assembles an accessibility description from what ended up visible. When signet
 * adjustment is switched on in the app settings, rows sharing ColumnWidth objects can widen their
 * line-name signets to a common width. setupForFlightInfoTable must be called before setEntry for
 * its formatting to apply.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.DelayTimeFormat;
import de.talnolor.app.config.components.ComponentRegistry;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.voice.DescriptionFormatter;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.JourneyListAdapter;
import de.talnolor.ui.adapter.MessageListAdapter;
import de.talnolor.ui.stationtable.layout.ColumnLayoutState;
import de.talnolor.ui.stationtable.layout.ColumnWidth;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ProductDisplayUtils;
import de.talnolor.utils.ProductStyle;
import de.talnolor.utils.TimeFormatter;
import de.talnolor.utils.ViewUtils;

public class StationTableEntryView extends ExpandableView {
    private int minLineWidth;
    private int maxLineWidth;
    /**
     * Static, so the value from the most recently constructed row is shared by all instances; it
     * caps the product text width in the arrow label.
     */
    private static int maxTextWidth;

    /**
     * Also static and rewritten by every constructor; it bounds the product icon height passed to
     * ProductStyle.getScaledBitmap.
     */
    private static int productIconMaxHeight;

    private StopTimeView stopTimeView;

    private CustomListView upperMessageList;
    private CustomListView lowerMessageList;

    private DataListAdapter upperAdapter;
    private DataListAdapter lowerAdapter;

    /**
     * Captured from the platform view's layout colour in findViews, so a reused row that earlier
     * showed a changed platform can be painted back to normal.
     */
    private int defaultTextColor;

    private StationBoardEntry entry = null;

    private ProductSignetView lineNameView;

    private TextView directionView;

    private TextView arrowView;

    private TextView anabstationView;

    private TextView canceledView;

    private TextView himView;

    private TextView platformView;

    private ImageView productIconView;

    private ImageButton rightCommandButton;

    private boolean departure;
    private boolean countdownMode;
    private boolean expanded = false;
    private boolean flightInfoMode;
    private boolean showAnabstation = false;
    private String contentDescription;

    // wenn aktiviert, verwende einheitl. N/S-Breite für alle Zeilen
    private boolean adjustSignets = false;

    /**
     * Public so rows can be handed shared state. When widthFixed is false, bindContent measures
     * this row and may widen the shared maximum; otherwise it only applies the stored adjusted
     * width.
     */
    public ColumnLayoutState columnState = new ColumnLayoutState(false);
    // shared widths for signets
    public ColumnWidth maxSignetWidth = new ColumnWidth(0);
    public ColumnWidth adjustedSignetWidth = new ColumnWidth(0);

    public StationTableEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StationTableEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Delegates to the two-argument constructor, so initView runs once.
     */
    public StationTableEntryView(Context context) {
        this(context, null);
    }

    /**
     * Dimensions are read before inflation. findViews then caches the children and reads the
     * platform text colour without a null check, so the layout must contain text_platform.
     */
    private void initView(Context context) {
        maxTextWidth = ProductDisplayUtils.getMaxTextWidth(getContext());
        minLineWidth = (int)context.getResources().getDimension(R.dimen.haf_stationtable_min_line_width);
        maxLineWidth = (int)context.getResources().getDimension(R.dimen.haf_stationtable_max_line_width);

        productIconMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry, this, true);

        findViews();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns false unconditionally, so this row reports itself as not expandable.
     */
    public boolean isExpandable() {
        return false;
    }

    /**
     * Passing -1 hides the button; any other value is treated as a drawable resource and shows the
     * button. All three button setters do nothing if the layout has no such button.
     */
    public void setRightCommandButtonIcon(int resId) {
        if (rightCommandButton != null) {
            if (resId == -1) {
                rightCommandButton.setVisibility(GONE);
            } else {
                rightCommandButton.setImageResource(resId);
                rightCommandButton.setVisibility(VISIBLE);
            }
        }
    }

    public void setRightCommandButtonDescription(String contentDescription) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(contentDescription);
        }
    }

    public void setRightCommandButtonListener(View.OnClickListener listener) {
        if (rightCommandButton != null) {
            rightCommandButton.setOnClickListener(listener);
        }
    }

    private void findViews() {
        stopTimeView = (StopTimeView) findViewById(R.id.text_stop_time);
        lineNameView = (ProductSignetView) findViewById(R.id.text_line_name);
        arrowView = (TextView) findViewById(R.id.text_arrow);
        directionView = (TextView) findViewById(R.id.text_direction);
        anabstationView = (TextView) findViewById(R.id.text_anabstation);
        canceledView = (TextView) findViewById(R.id.text_canceled);
        himView = (TextView) findViewById(R.id.text_him);
        platformView = (TextView) findViewById(R.id.text_platform);
        productIconView = (ImageView) findViewById(R.id.image_product_icon);
        rightCommandButton = (ImageButton) findViewById(R.id.button_right_action);

        defaultTextColor = platformView.getTextColors().getDefaultColor();

        upperMessageList = findViewById(R.id.rt_upper_message_list);
        lowerMessageList = findViewById(R.id.rt_lower_message_list);
    }

    /**
     * Requires setEntry to have stored a non-null entry; the platform, time, signet and adapters
     * are all derived from it and from the departure flag.
     */
    private void bindContent() {
        RouteEntry stop = entry.getStop();
        boolean delay;
        String timeStr;
        String stationNamePrep = stop.getLocation().getName();
        String stop_descr;

        // Hidden first so a reused row shows no stale platform; it is made visible again below
        // only when the formatted string is non-empty.
        platformView.setVisibility(View.GONE);

        // Abfahrt bzw. Ankunft bestimmen, falls vorhanden
        if (departure) {
            // The departure flag picks departure or arrival data for the string, its changed
            // marker and the station description; flight info mode formats with TimeFormatter
            // instead of DisplayFormatter.
            timeStr = flightInfoMode ? TimeFormatter.format(getContext(), stop.getDeparturePlatform()) : DisplayFormatter.formatPlatform(getContext(), stop.getDeparturePlatform());
            delay = stop.isDeparturePlatformChanged();
            stop_descr = getContext().getResources().getString(R.string.haf_descr_departure_station, stationNamePrep);
        } else {
            timeStr = flightInfoMode ? TimeFormatter.format(getContext(), stop.getArrivalPlatform()) : DisplayFormatter.formatPlatform(getContext(), stop.getArrivalPlatform());
            delay = stop.isArrivalPlatformChanged();
            stop_descr = getContext().getResources().getString(R.string.haf_descr_arrival_station, stationNamePrep);
        }

        // Uhrzeit
        stopTimeView.setStop(stop, departure);
        stopTimeView.setCountdownMode(countdownMode, entry.getJourney().getCountdownBase());
        // Selects a named delay colour set, flight or stationtable depending on the mode.
        stopTimeView.setDelayColorResource(flightInfoMode ? "flight" : "stationtable");

        if (flightInfoMode) {
            stopTimeView.setDelayedTimeFormat(DelayTimeFormat.SCHEDULED_REAL);
        }

        if (timeStr != null && timeStr.length() > 0) {
            platformView.setVisibility(View.VISIBLE);
            platformView.setText(timeStr);
            // A changed platform is drawn in the delay colour; otherwise the colour saved in
            // findViews is restored, which matters when rows are reused.
            if (delay) {
                platformView.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_rt_delay));
            } else {
                platformView.setTextColor(defaultTextColor);
            }
        }

        // Builds the product text, limited to maxTextWidth, followed by a space and then a right
        // arrow for departures or a left arrow for arrivals. The product part and its space are
        // skipped when createProductText returns null.
        if (arrowView != null) {
            SpannableStringBuilder arrowText = new SpannableStringBuilder();
            Spannable product = ProductDisplayUtils.createProductText(entry, getContext(), maxTextWidth);
            if (product != null) {
                arrowText.append(product);
                arrowText.append(" ");
            }
            arrowText.append(getContext().getString(departure ? R.string.haf_arrow_right : R.string.haf_arrow_left));
            arrowView.setText(arrowText);
        }

        // Fahrtroute
        directionView.setText(DisplayFormatter.stationDirectionSpan(getContext(), entry.getJourney(), departure));

        // Abfahrt, Abzweig/Ankunft
        if (anabstationView != null && showAnabstation) {
            anabstationView.setText(stop_descr);
            anabstationView.setVisibility(View.VISIBLE);
        } else if (anabstationView != null) {
            anabstationView.setVisibility(View.GONE);
        }

        // (optional) product logo
        ProductStyle style = new ProductStyle(getContext(), entry);
        Bitmap icon = style.getScaledBitmap(productIconMaxHeight);
        productIconView.setImageBitmap(icon);
        // The icon and its spacer share one visibility, so no empty gap remains when ProductStyle
        // yields no bitmap.
        ViewUtils.setVisible(productIconView, icon != null);
        ViewUtils.setVisible(findViewById(R.id.image_product_icon_space), icon != null);

        // Gives the signet a floor of minLineWidth; further down, the shared adjusted width
        // replaces it.
        if (adjustSignets) {
            lineNameView.setMinimumWidth(minLineWidth);
        }
        // Nummerticker
        lineNameView.setProduct(entry);
        // In flight info mode the signet text is replaced by the entry's line name after
        // setProduct.
        if (flightInfoMode) {
            lineNameView.setText(entry.getLineName());
        }

        // rt upper message list
        if (upperMessageList != null) {
            View divider = findViewById(R.id.rt_upper_message_list_divider);

            // An adapter with no items is treated like none: the list and its divider are hidden.
            if (upperAdapter != null && upperAdapter.getCount() > 0) {
                upperMessageList.setAdapter(upperAdapter);
                upperMessageList.setVisibility(VISIBLE);
                if (divider != null) {
                    divider.setVisibility(VISIBLE);
                }
            } else {
                upperMessageList.setVisibility(GONE);
                if (divider != null) {
                    divider.setVisibility(GONE);
                }
            }
        }

        // The lower list and its spacer are shown only for a non-empty lower adapter, and lower
        // adapters are only created in component mode.
        boolean showMessageList = lowerAdapter != null && lowerAdapter.getCount() > 0;
        ViewUtils.setVisible(findViewById(R.id.rt_message_list_space), showMessageList);
        ViewUtils.setVisible(lowerMessageList, showMessageList);

        if (showMessageList && lowerMessageList != null) {
            lowerMessageList.setAdapter(lowerAdapter);
        }

        // Runs before the content description is built, because that description reads
        // canceledView's visibility.
        updateCanceledState(stop, departure);

        if (adjustSignets) {
            // get max width of other signets and update this width
            if (!columnState.widthFixed) {
                lineNameView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int width = lineNameView.getMeasuredWidth();

                // Example: with a shared maximum of 80 px, a signet measuring 120 px and a
                // maxLineWidth of 100 px, the maximum becomes 120 and this row gets a minimum
                // width of min(120, 100) = 100. The maximum only grows, so narrower rows sharing
                // these objects never shrink it.
                if (width > maxSignetWidth.value) {
                    maxSignetWidth.value = width;
                }
                adjustedSignetWidth.value = Math.min(maxSignetWidth.value, maxLineWidth);
                lineNameView.setMinimumWidth(adjustedSignetWidth.value);
            }
            // read width from variable and apply to this widget
            else {
                // Once the column width is fixed, rows stop feeding the maximum and only take over
                // the stored adjusted width.
                lineNameView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                lineNameView.setMinimumWidth(adjustedSignetWidth.value);
            }
        }

        //Content description
        String product_descr = DescriptionFormatter.describeProductGroup(getContext(), entry.getStop().getLocation(), entry);
        // The description joins the stop time view's description, cancellation, product,
        // direction, the platform (only while its view is visible), platform change, and the
        // visible canceled and station texts. Adapter titles are appended afterwards, lower before
        // upper.
        String platform = departure ? entry.getStop().getDeparturePlatform() : entry.getStop().getArrivalPlatform();
        contentDescription = getContext().getString(departure ? R.string.haf_descr_stationlist_departures : R.string.haf_descr_stationlist_arrivals)
            + " " + stopTimeView.getContentDescription()
            + ((departure ? stop.isDepartureCanceled() : stop.isArrivalCanceled()) ? getResources().getString(R.string.haf_descr_conn_connection_canceled) + " " : "")
            + product_descr + ": "
            + DescriptionFormatter.describeDirection(getContext(), entry.getJourney(), departure) + " "
            + (platformView != null && platformView.getVisibility() == VISIBLE
            ? " " + getContext().getString(R.string.haf_descr_stop_departure_platform_block, platform) : "") + " "
            + ((departure ? stop.isDeparturePlatformChanged() : stop.isArrivalPlatformChanged()) ? getContext().getString(R.string.haf_descr_conn_connection_platform_changed) : "") + " "
            + (canceledView != null && canceledView.getVisibility() == VISIBLE ? "; " + canceledView.getText() : "")
            + (anabstationView != null && anabstationView.getVisibility() == VISIBLE ? "; " + anabstationView.getText() : "");
        if (lowerAdapter != null) {
            contentDescription += "; " + lowerAdapter.getTitle();
        }
        if (upperAdapter != null) {
            contentDescription += "; " + upperAdapter.getTitle();
        }
        setContentDescription(contentDescription);
    }

    /**
     * The marker and its divider are hidden first and re-shown only outside component mode, when
     * the departure or arrival is cancelled or the entry's problem state is CANCEL; in component
     * mode the marker stays hidden.
     */
    private void updateCanceledState(RouteEntry stop, boolean departure) {
        if (canceledView != null) {
            canceledView.setVisibility(View.GONE);
            ViewUtils.setVisible(findViewById(R.id.text_canceled_divider), false);

            if (!AppSettings.getInstance().isComponentModeEnabled()) {
                TalnolorDataTypes.ProblemState problemState = entry.getProblemState();
                boolean cancel = departure ? stop.isDepartureCanceled() : stop.isArrivalCanceled();

                if (cancel || problemState == TalnolorDataTypes.ProblemState.CANCEL) {
                    canceledView.setText(R.string.haf_ov_rt_cancelled);
                    canceledView.setVisibility(View.VISIBLE);
                    ViewUtils.setVisible(findViewById(R.id.text_canceled_divider), true);
                }
            }
        }
    }

    /**
     * Stores the state that bindContent reads, rereads the signet adjustment setting, builds
     * adapters and binds. Outside component mode only the upper adapter is assigned.
     */
    public final void setEntry(StationBoardEntry entry, boolean departure, boolean countdownMode, boolean displayAnabstWay) {
        this.entry = entry;
        this.departure = departure;
        this.countdownMode = countdownMode;
        this.showAnabstation = displayAnabstWay;

        adjustSignets = AppSettings.getInstance().getBoolean("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false);

        if (AppSettings.getInstance().isComponentModeEnabled()) {
            ComponentRegistry componentRegistry = ComponentRegistry.getInstance(getContext());
            upperAdapter = new JourneyListAdapter<>(
                getContext(),
                componentRegistry.getComponent("StationBoardJourney"),
                this.entry.getStop(),
                false
            );
            lowerAdapter = new JourneyListAdapter<>(
                getContext(),
                componentRegistry.getComponent("StationBoardJourneyInfo"),
                this.entry.getStop(),
                false
            );
        } else {
            upperAdapter = new MessageListAdapter<>(
                getContext(),
                this.entry.getStop()
            );
        }
        bindContent();
    }

    /**
     * Convenience overload that binds with countdown mode off.
     */
    public final void setEntry(StationBoardEntry entry, boolean departure, boolean displayAnabstWay) {
        setEntry(entry, departure, false, displayAnabstWay);
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    /**
     * Only sets a flag. It takes effect at the next setEntry, switching time formatting, delay
     * colours and the signet text.
     */
    public void setupForFlightInfoTable() {
        flightInfoMode = true;
    }
}
