/*
 * Derives the texts, colours and visibility of one grouped station board row from a list of
 * entries and a few display settings set beforehand. The first entry supplies the line, direction,
 * platform and product icon, while getTimesText walks every entry. The table mode selects the
 * departure or arrival fields of each stop throughout. getContentDescription puts the same getters
 * together into one spoken text. Setters can be called in any order before the getters are read.
 */
package de.talnolor.viewmodel.stationtable;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.RouteEntry;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.utils.ConnectionTimeFormatter;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ProductStyle;
import de.talnolor.voice.DescriptionFormatter;

import java.util.Collections;
import java.util.List;

/**
 * What a grouped station board row shows: the line, direction and platform of its first entry and the times of all
 * its entries. Table mode 0 is a departure board, 1 an arrival board.
 */
public class EntryViewModel {

    protected final Context context;
    /**
     * Starts empty, so the getters work before setEntries is called; with no entries they give
     * null, false or empty texts.
     */
    private List<StationBoardEntry> entries = Collections.emptyList();
    private boolean countdownMode;
    private boolean displayPlatform;
    private int tableMode;
    /**
     * Countdown texts need this reference day; without it times are shown as clock times even in
     * countdown mode.
     */
    private DateTime queryDay;
    private boolean expandErrorReason;
    private CharSequence messageTitle;

    public EntryViewModel(Context context) {
        this.context = context;
    }

    public void setEntries(List<StationBoardEntry> entries) {
        this.entries = entries;
    }

    public void setCountdownMode(boolean countdownMode) {
        this.countdownMode = countdownMode;
    }

    public void setDisplayPlatform(boolean displayPlatform) {
        this.displayPlatform = displayPlatform;
    }

    public void setTableMode(int tableMode) {
        this.tableMode = tableMode;
    }

    public void setQueryDay(DateTime queryDay) {
        this.queryDay = queryDay;
    }

    /** With the error reason expanded, the direction text is not cut short. */
    public void setExpandErrorReason(boolean expandErrorReason) {
        this.expandErrorReason = expandErrorReason;
    }

    public void setMessageTitle(CharSequence messageTitle) {
        this.messageTitle = messageTitle;
    }

    private boolean isDeparture() {
        // Only mode 0 counts as departure; any other value reads the arrival fields.
        return tableMode == 0;
    }

    public StationBoardEntry getEntry() {
        // The first entry stands for the whole row.
        return entries.isEmpty() ? null : entries.get(0);
    }

    private RouteEntry stop() {
        return getEntry() == null ? null : getEntry().getStop();
    }

    private String platform() {
        RouteEntry stop = stop();
        if (stop == null) return null;
        return isDeparture() ? stop.getDeparturePlatform() : stop.getArrivalPlatform();
    }

    public boolean isPlatformVisible() {
        // Needs both the display flag and a non-empty platform.
        return displayPlatform && !TextUtils.isEmpty(platform());
    }

    public String getPlatformText() {
        return TextUtils.isEmpty(platform()) ? "" : DisplayFormatter.formatPlatform(context, platform());
    }

    public int getPlatformColor() {
        RouteEntry stop = stop();
        // A changed platform is shown in the delay colour, otherwise in the default text colour.
        boolean changed = stop != null && (isDeparture() ? stop.isDeparturePlatformChanged() : stop.isArrivalPlatformChanged());
        return ContextCompat.getColor(context, changed ? R.color.haf_rt_delay : R.color.haf_text_default);
    }

    public int getDirectionMaxLines() {
        // Expanded error reason allows unlimited lines and, with getDirectionEllipsize, no
        // ellipsis; otherwise two lines cut at the end.
        return expandErrorReason ? Integer.MAX_VALUE : 2;
    }

    public TextUtils.TruncateAt getDirectionEllipsize() {
        return expandErrorReason ? null : TextUtils.TruncateAt.END;
    }

    public String getDirectionText() {
        // A departure row shows where the line goes, an arrival row where it comes from.
        String direction = getEntry() == null ? null : isDeparture() ? getEntry().getDestination() : getEntry().getOrigin();
        return direction == null ? "" : direction;
    }

    public String getArrowText() {
        return context.getString(isDeparture() ? R.string.haf_arrow_right : R.string.haf_arrow_left);
    }

    public boolean isAnabstationVisible() {
        return false;
    }

    public String getAnabstationText() {
        RouteEntry stop = stop();
        if (stop == null) return "";
        // Puts the stop's location name into the departure- or arrival-station description.
        return context.getString(isDeparture() ? R.string.haf_descr_departure_station : R.string.haf_descr_arrival_station,
                stop.getLocation().getName());
    }

    public Bitmap getProductIcon() {
        // Scaled to the station board's maximum product icon height.
        return getEntry() == null ? null : ProductStyle.fromProductMask(context, getEntry().getProductClass())
                .getScaledBitmap(context.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight));
    }

    public boolean isProductIconVisible() {
        // Builds the bitmap just for this check, so the icon is visible exactly when
        // getProductIcon gives one.
        return getProductIcon() != null;
    }

    /** The times of all entries of the row, e.g. "12:05, 12:35", or minutes from now in countdown mode. */
    public String getTimesText() {
        StringBuilder text = new StringBuilder();
        for (StationBoardEntry entry : entries) {
            RouteEntry stop = entry.getStop();
            int scheduled = isDeparture() ? stop.getDepartureTime() : stop.getArrivalTime();
            int real = isDeparture() ? stop.getRealtimeDepartureTime() : stop.getRealtimeArrivalTime();
            // A negative real-time value means none, so e.g. real -1 falls back to the scheduled
            // time.
            int time = real >= 0 ? real : scheduled;
            // The separator goes before every entry except the first.
            if (text.length() > 0) text.append(", ");
            if (countdownMode && queryDay != null) {
                // the minutes left, or the time beyond MAX_COUNTDOWN_TIME
                ConnectionTimeFormatter formatter = new ConnectionTimeFormatter(context);
                // Each entry gets its own formatter referenced to the query day, and receives
                // scheduled and real times separately rather than the chosen time.
                formatter.setReferenceTime(queryDay.getDayNumber());
                text.append(formatter.buildCountdownSpannable(scheduled, real, false, true));
            } else {
                text.append(DisplayFormatter.formatTime(context, time, false));
            }
        }
        return text.toString();
    }

    public CharSequence getContentDescription() {
        if (getEntry() == null) return "";
        StringBuilder text = new StringBuilder();
        // Read in order: direction, times, then the platform only when visible and the message
        // title only when set, each after a semicolon.
        text.append(DescriptionFormatter.describeDirection(context, getEntry().getJourney(), isDeparture())).append(": ").append(getTimesText());
        if (isPlatformVisible()) text.append("; ").append(getPlatformText());
        if (!TextUtils.isEmpty(messageTitle)) text.append("; ").append(messageTitle);
        // The builder itself is returned as the CharSequence.
        return text;
    }
}
