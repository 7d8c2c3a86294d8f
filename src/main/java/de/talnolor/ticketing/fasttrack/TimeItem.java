/*
 * Menu row for choosing a time of day, built like the date row but comparing getTimeAsInt values:
 * setValue parses Preset, Earliest and Latest, onSelect opens a TimePickerScreen, and each pick
 * returns through TimeSelectListener into setDate, which clamps it and refreshes the sublabel. A
 * null time stands for now wherever it is read.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.nav.Screen;
import de.talnolor.ui.screen.TimePickerScreen;
import de.talnolor.utils.DisplayFormatter;

public class TimeItem extends MenuItem2 {
    private final Screen screen;
    private final AppContext host;
    private DateTime date;

    /**
     * Bounds held as getTimeAsInt values; 0 leaves that side open.
     */
    private int earliest;
    private int latest;

    public TimeItem(Context context, Screen screen, AppContext host) {
        super(context);
        this.host = host;
        this.screen = screen;
    }

    @Override
    public View createView() {
        View v = super.createView();
        ImageView iconView = (ImageView) v.findViewById(R.id.fasttrack_dialogscreenitem_iconleft);
        if (iconView != null) {
            iconView.setImageResource(R.drawable.haf_ic_time);
            iconView.setVisibility(View.VISIBLE);
        }
        refreshSublabel();
        return v;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Preset) {
            if (!TextUtils.isEmpty(value))
                date = parseDate(value);
        }
        else if (key == ItemKey.Earliest) {
            if (!TextUtils.isEmpty(value))
                earliest = parseDate(value).getTimeAsInt();
        }
        else if (key == ItemKey.Latest) {
            if (!TextUtils.isEmpty(value))
                latest = parseDate(value).getTimeAsInt();
        }
        else
            super.setValue(key, value);
    }

    @Override
    public boolean onSelect() {
        TimeSelectListener listener = new TimeSelectListener(this);
        // The picker opens at the stored time, or at now when none is set.
        TimePickerScreen dialog = new TimePickerScreen(host, screen, listener, date != null ? date : new DateTime(), false);
        host.getActivity().showDialog(dialog);
        return true;
    }

    private void refreshSublabel() {
        if (getDate() != null) {
            // Shows hours and minutes only; getDate never returns null, so this always runs.
            setValue(ItemKey.SubLabel, DisplayFormatter.formatTimeNoSeconds(context, getDate()));
            updateSublabel();
        }
    }

    /**
     * Out-of-range times keep the current value rather than snapping to a bound; for example, with
     * earliest 10 and latest 20, d 25 keeps the old time while d 15 is copied.
     */
    private DateTime clampDate(DateTime newDate) {
        boolean withinBounds = false;
        if (newDate != null) {
            int d = newDate.getTimeAsInt();
            if ( (earliest == 0 && latest == 0) ||
                 (earliest != 0 && latest == 0 && d >= earliest) ||
                 (earliest == 0 && latest != 0 && d <= latest) ||
                 (earliest != 0 && latest != 0 && d >= earliest && d <= latest)
                )
                withinBounds = true;
        }
        if (!withinBounds)
            return date != null ? date : new DateTime();
        return new DateTime(newDate);
    }

    private DateTime parseDate(String s) {
        DateTime parsed;
        // Accepts either a full date-time string or a bare time: if the first parse throws, the
        // text is retried with a fixed date prefix and ":00" seconds appended, so "08:30" becomes
        // a full timestamp whose time part is 08:30. A string that fails both parses throws from
        // the retry.
        try {
            parsed = DateTime.parse(s);
        } catch (Exception ignored) {
            parsed = DateTime.parse("2017-08-11T" + s + ":00");
        }
        return parsed;
    }

    public DateTime getDate() {
        return date != null ? date : new DateTime();
    }

    public void setDate(DateTime date) {
        this.date = clampDate(date);
        refreshSublabel();
    }
}
