/*
 * Menu row for choosing a calendar date: setValue parses the Preset, Earliest and Latest strings,
 * onSelect opens a DatePickerScreen whose DateSelectListener feeds each pick back through
 * clampDate, and refreshSublabel shows the formatted result. A null date stands for the current
 * moment wherever it is read.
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
import de.talnolor.ui.screen.DatePickerScreen;
import de.talnolor.utils.DisplayFormatter;

public class DateItem extends MenuItem2 {
    private final Screen screen;
    private final AppContext host;
    DateTime date;

    /**
     * Bounds held as getDateAsInt values; 0 means that side is unbounded.
     */
    private int earliest;
    private int latest;

    public DateItem(Context context, Screen screen, AppContext host) {
        super(context);
        this.host = host;
        this.screen = screen;
    }

    @Override
    public View createView() {
        View v = super.createView();
        ImageView iconView = (ImageView) v.findViewById(R.id.fasttrack_dialogscreenitem_iconleft);
        if (iconView != null) {
            iconView.setImageResource(R.drawable.haf_ic_date);
            iconView.setVisibility(View.VISIBLE);
        }
        refreshSublabel();
        return v;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Preset) {
            // Empty strings are ignored, so an empty preset or bound keeps the earlier value.
            if (!TextUtils.isEmpty(value))
                date = parseDate(value);
        }
        else if (key == ItemKey.Earliest) {
            if (!TextUtils.isEmpty(value))
                earliest = parseDate(value).getDateAsInt();
        }
        else if (key == ItemKey.Latest) {
            if (!TextUtils.isEmpty(value))
                latest = parseDate(value).getDateAsInt();
        }
        else
            super.setValue(key, value);
    }

    @Override
    public boolean onSelect() {
        DateSelectListener listener = new DateSelectListener(this);
        // The picker starts at the stored date, or at now when none is set.
        DatePickerScreen dialog = new DatePickerScreen(host, screen, listener, date != null ? date : new DateTime(), false);
        host.getActivity().showDialog(dialog);
        return true;
    }

    final void refreshSublabel() {
        // getDate never returns null, so the sublabel is filled even when no date was chosen.
        if (getDate() != null) {
            setValue(ItemKey.SubLabel, DisplayFormatter.formatDate(context, getDate()));
            updateSublabel();
        }
    }

    /**
     * A date outside the bounds is not moved to the nearest bound; the current date, or now, is
     * kept instead. Example: with earliest 100 and latest 200, d 250 fails every case and keeps
     * the old date, while d 150 passes the last case and is copied.
     */
    DateTime clampDate(DateTime newDate) {
        boolean withinBounds = false;
        if (newDate != null) {
            int d = newDate.getDateAsInt();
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
        return DateTime.parse(s);
    }

    public DateTime getDate() {
        return date != null ? date : new DateTime();
    }

    public void setDate(DateTime date) {
        this.date = clampDate(date);
        refreshSublabel();
    }
}
