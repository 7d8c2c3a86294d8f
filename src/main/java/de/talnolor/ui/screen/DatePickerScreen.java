/*
 * Shows a date picker seeded from a given instant and reports the picked day back through the
 * listener. The constructor loads the instant into one Calendar, onCreateDialog reads its day from
 * it, and onDateSet writes the picked day into that same Calendar, so the time of day survives.
 */
package de.talnolor.ui.screen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.DatePicker;

import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;
import de.talnolor.nav.DialogScreen;
import de.talnolor.nav.Screen;

import java.util.Calendar;

/**
 * Dialog to pick a date; the time of day of the given date is kept. The flag is handed to the listener with the
 * result.
 */
public class DatePickerScreen extends DialogScreen implements DatePickerDialog.OnDateSetListener {

    private final DataChangeListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final boolean flag;

    public DatePickerScreen(AppContext appContext, Screen parent, DataChangeListener listener, DateTime date, boolean flag) {
        super(appContext);
        this.listener = listener;
        this.flag = flag;
        calendar.setTimeInMillis(date.getMillis());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day change. The month is zero-based in both the picker and
        // Calendar, so it passes through as is. Example: 14:30 on 3 May, picking 10 June, gives
        // 14:30 on 10 June.
        calendar.set(year, month, dayOfMonth);
        listener.onDataChanged(new DateTime(calendar.getTimeInMillis()), flag);
    }
}
