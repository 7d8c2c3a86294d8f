/*
 * Shows a time picker seeded from a given instant and reports the picked time back through the
 * listener with the constructor's flag. The same Calendar is loaded in the constructor, read in
 * onCreateDialog and written in onTimeSet, so its date fields carry through unchanged.
 */
package de.talnolor.ui.screen;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;
import de.talnolor.nav.DialogScreen;
import de.talnolor.nav.Screen;

import java.util.Calendar;

/**
 * Dialog to pick a time of day; the date of the given time is kept. The flag is handed to the listener with the
 * result.
 */
public class TimePickerScreen extends DialogScreen implements TimePickerDialog.OnTimeSetListener {

    private final DataChangeListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final boolean flag;

    public TimePickerScreen(AppContext appContext, Screen parent, DataChangeListener listener, DateTime time, boolean flag) {
        super(appContext);
        this.listener = listener;
        this.flag = flag;
        calendar.setTimeInMillis(time.getMillis());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The clock style follows the device's 12- or 24-hour setting.
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the result sits on the picked minute: 14:30:45 on 3 May, picking
        // 9:15, gives 9:15 with zero seconds on 3 May.
        calendar.set(Calendar.SECOND, 0);
        listener.onDataChanged(new DateTime(calendar.getTimeInMillis()), flag);
    }
}
