package de.talnolor.ui.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.main.DataChangeListener;
import de.talnolor.nav.DialogScreen;
import de.talnolor.nav.Screen;

import java.util.Calendar;

/**
 * Dialog to pick the date and time of a search and whether it is a departure time. The listener gets the picked time
 * and the departure flag. The product selection passed in is kept by the caller's request; it is not changed here.
 */
public class ProductFilterDialog extends DialogScreen implements DialogInterface.OnClickListener {

    private final DataChangeListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private DatePicker datePicker;
    private TimePicker timePicker;
    private CheckBox departure;
    private boolean departureTicked = true;

    public ProductFilterDialog(AppContext appContext, Screen parent, DataChangeListener listener, DateTime time, Object products) {
        super(appContext);
        this.listener = listener;
        calendar.setTimeInMillis(time.getMillis());
    }

    /** The direction the dialog starts from: a departure (else an arrival) time. */
    public ProductFilterDialog setDeparture(boolean departure) {
        this.departureTicked = departure;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(getActivity());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        departure = new CheckBox(getActivity());
        departure.setText(R.string.haf_title_stationtable_dep);
        departure.setChecked(departureTicked);
        content.addView(datePicker);
        content.addView(timePicker);
        content.addView(departure);
        // the pickers are taller than a dialog on most screens: the content scrolls down to the departure choice
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return new AlertDialog.Builder(getActivity()).setView(scroll)
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        listener.onDataChanged(new DateTime(calendar.getTimeInMillis()), departure.isChecked());
    }
}
