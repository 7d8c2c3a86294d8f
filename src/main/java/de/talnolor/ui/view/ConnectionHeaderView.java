/*
 * Abstract header that inflates one layout into itself, keeps references to its text, icon and
 * button children, and leaves every text, time, icon and favourite value to subclass getters.
 * Callers use updateViews, which posts two updater objects, each given this view, so they run on
 * the UI thread. refresh reads the same getters to set the accessibility descriptions and the
 * favourite button's visibility, icon and click listener. getDurationText joins the date,
 * duration, changes and price into one line and skips the empty ones.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

/**
 * Header of a connection: departure and arrival with times, duration line, optional extra information, a status icon
 * and a favourite button. Subclasses supply the texts.
 */
public abstract class ConnectionHeaderView extends LinearLayout {

    /**
     * Looked up once in the constructor. findViewById gives null when the layout lacks an id,
     * which is why refresh checks each view before using it.
     */
    TextView departureLocationView;
    TextView departureTimeView;
    TextView arrivalLocationView;
    TextView arrivalTimeView;
    TextView durationView;
    TextView extInfoView;
    TextView extInfoDetailView;
    TextView extInfoNoteView;
    ImageView statusIcon;
    ImageButton favoriteButton;

    public ConnectionHeaderView(Context context) {
        this(context, null);
    }

    public ConnectionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // With attachToRoot true the layout's views become children of this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.haf_view_connection_header, this, true);
        departureLocationView = findViewById(R.id.text_conn_header_departure_location);
        departureTimeView = findViewById(R.id.text_conn_header_departure_time);
        arrivalLocationView = findViewById(R.id.text_conn_header_arrival_location);
        arrivalTimeView = findViewById(R.id.text_conn_header_arrival_time);
        durationView = findViewById(R.id.text_conn_header_duration);
        extInfoView = findViewById(R.id.text_conn_header_ext_info);
        extInfoDetailView = findViewById(R.id.text_conn_header_ext_info_detail);
        extInfoNoteView = findViewById(R.id.text_conn_header_ext_info_note);
        statusIcon = findViewById(R.id.image_conn_header_status);
        favoriteButton = findViewById(R.id.button_conn_header_favorite);
    }

    /** Fills the views from the subclass's data, on the UI thread. */
    public void updateViews() {
        // post queues both runnables on the UI thread in this order, text first, so updateViews
        // can also be called from other threads.
        post(new ConnectionHeaderTextUpdater(this));
        post(new ConnectionHeaderIconUpdater(this));
    }

    /** Updates descriptions and the favourite button after the texts were set. */
    void refresh() {
        if (departureLocationView != null) departureLocationView.setContentDescription(getDepartureDescription());
        if (arrivalLocationView != null) arrivalLocationView.setContentDescription(getArrivalDescription());
        if (favoriteButton != null) {
            // GONE rather than INVISIBLE, so a hidden button takes no space.
            favoriteButton.setVisibility(isFavoriteButtonVisible() ? VISIBLE : GONE);
            favoriteButton.setImageDrawable(getFavoriteIcon());
            // The listener is fetched again on every refresh, so a subclass may hand out a new
            // instance each time.
            favoriteButton.setOnClickListener(getFavoriteClickListener());
        }
    }

    CharSequence getDepartureLocationText() {
        return getDepartureStationName();
    }

    CharSequence getArrivalLocationText() {
        return getArrivalStationName();
    }

    /** Real-time departure, or null when there is none. */
    protected String getDepartureRealTime() {
        return null;
    }

    /** Real-time arrival, or null when there is none. */
    protected String getArrivalRealTime() {
        return null;
    }

    /** Date, duration, changes and price in one line. */
    CharSequence getDurationText() {
        StringBuilder text = new StringBuilder();
        // Empty and null parts are skipped, and the separator goes only between parts that are
        // kept. For example, the parts "A", null, "C", "" give "A | C".
        for (String part : new String[]{getDate(), getDurationDescription(), getChangesDescription(), getPrice()}) {
            if (TextUtils.isEmpty(part)) continue;
            if (text.length() > 0) text.append(" | ");
            text.append(part);
        }
        // Returns the StringBuilder itself as the CharSequence. When every part is empty the
        // result is an empty text, not null.
        return text;
    }

    /**
     * The extra-info texts, the status icon and its description default to none; subclasses
     * override these to show them.
     */
    protected CharSequence getExtInfoText() {
        return null;
    }

    protected CharSequence getExtInfoDetailText() {
        return null;
    }

    protected CharSequence getExtInfoNoteText() {
        return null;
    }

    protected boolean hasStatusIcon() {
        return false;
    }

    protected Drawable getStatusIcon() {
        return null;
    }

    protected CharSequence getStatusIconDescription() {
        return null;
    }

    /**
     * Required hooks: station names, times and descriptions for both ends, the four parts of the
     * duration line, and the favourite icon, visibility, state and click listener.
     */
    protected abstract String getDepartureStationName();

    protected abstract String getDepartureTime();

    protected abstract String getDepartureDescription();

    protected abstract String getArrivalStationName();

    protected abstract String getArrivalTime();

    protected abstract String getArrivalDescription();

    protected abstract String getDate();

    protected abstract String getDurationDescription();

    protected abstract String getChangesDescription();

    protected abstract String getPrice();

    protected abstract Drawable getFavoriteIcon();

    protected abstract boolean isFavoriteButtonVisible();

    protected abstract boolean isFavorite();

    protected abstract View.OnClickListener getFavoriteClickListener();
}
