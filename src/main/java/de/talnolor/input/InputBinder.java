/*
 * Keeps a request form's time, date and direction controls in step with a RequestSource. The time
 * and date pickers, onDataChanged and the direction buttons all go through setDateTime or
 * setDeparture. These write the request, pass a new time on to the optional StationMapListener,
 * and call refresh. refresh looks the controls up in the screen's current view on every call and
 * binds their text and listeners again, so it also works on a recreated view.
 */
package de.talnolor.input;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTime;
import de.talnolor.input.datetime.DateTimeSelector;
import de.talnolor.input.datetime.StationMapListener;
import de.talnolor.input.departure.DepartureSelector;
import de.talnolor.input.departure.RequestSource;
import de.talnolor.main.DataChangeListener;
import de.talnolor.nav.Screen;
import de.talnolor.ui.screen.DatePickerScreen;
import de.talnolor.ui.screen.TimePickerScreen;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

/**
 * Binds the time button, the date button and the departure/arrival buttons of a request form (ids button_request_time,
 * button_request_date, radio_departure, radio_arrival, each optional) to the request. Built by {@link Connection}.
 */
public class InputBinder implements DateTimeSelector, DepartureSelector, DataChangeListener {

    private final AppContext appContext;
    private final Screen screen;
    private final StationMapListener listener;
    private final RequestSource request;
    private final boolean compact;
    /**
     * Both directions start enabled; disabling either one hides both radio buttons in
     * bindDirection.
     */
    private boolean departureEnabled = true;
    private boolean arrivalEnabled = true;

    InputBinder(AppContext appContext, Screen screen, StationMapListener listener, RequestSource request, boolean compact) {
        this.appContext = appContext;
        this.screen = screen;
        this.listener = listener;
        this.request = request;
        this.compact = compact;
    }

    /**
     * Only stores the flags; they take effect at the next refresh.
     */
    public void setDirectionsEnabled(boolean departureEnabled, boolean arrivalEnabled) {
        this.departureEnabled = departureEnabled;
        this.arrivalEnabled = arrivalEnabled;
    }

    @Override
    public DateTime getDateTime() {
        return request.getDateTime();
    }

    @Override
    public void setDateTime(DateTime dateTime) {
        request.setDateTime(dateTime);
        // The listener is optional; when present it gets the same time, null included.
        if (listener != null) listener.setDateTime(dateTime);
        refresh();
    }

    @Override
    public void setDeparture(boolean departure) {
        request.setDeparture(departure);
        refresh();
    }

    @Override
    public void onDataChanged(DateTime dateTime, boolean flag) {
        // Data changes take the same path as a picked time, so the listener and the controls are
        // updated too.
        setDateTime(dateTime);
    }

    /**
     * Pickers open on the request's time, or on the current moment when the time is null and so
     * means now.
     */
    private DateTime shownTime() {
        return request.getDateTime() != null ? request.getDateTime() : new DateTime();
    }

    @Override
    public void refresh() {
        View root = screen.getView();
        // Without a view, for example before the screen has built one, nothing is bound.
        if (root == null) return;
        TextView time = root.findViewById(R.id.button_request_time);
        if (time != null) {
            // A null time shows the haf_now text. Otherwise the button shows the styled date,
            // short in compact mode, then a comma and the time without seconds.
            time.setText(request.getDateTime() == null ? appContext.getContext().getString(R.string.haf_now)
                    : DisplayFormatter.formatDateStyled(appContext.getContext(), request.getDateTime(), true,
                    compact ? TimeFormatStyle.SHORT : TimeFormatStyle.NORMAL) + ", " + DisplayFormatter.formatTimeNoSeconds(appContext.getContext(), request.getDateTime()));
            // The listener is set again on every refresh and replaces the old one, so a click
            // opens one picker.
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.getActivity().showDialog(new TimePickerScreen(appContext, screen, InputBinder.this, shownTime(), false));
                }
            });
        }
        TextView date = root.findViewById(R.id.button_request_date);
        if (date != null) {
            // While the time is null, the date button shows today's date.
            date.setText(DisplayFormatter.formatDate(appContext.getContext(), shownTime()));
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.getActivity().showDialog(new DatePickerScreen(appContext, screen, InputBinder.this, shownTime(), false));
                }
            });
        }
        // Each radio button is checked when its direction matches the request.
        bindDirection(root.findViewById(R.id.radio_departure), true, departureEnabled);
        bindDirection(root.findViewById(R.id.radio_arrival), false, arrivalEnabled);
    }

    private void bindDirection(View view, final boolean departure, boolean enabled) {
        if (!(view instanceof CompoundButton)) return;
        CompoundButton button = (CompoundButton) view;
        // Removing the listener before setChecked keeps the state set here from calling
        // setDeparture, and so refresh, again.
        button.setOnCheckedChangeListener(null);
        button.setChecked(request.isDeparture() == departure);
        // Visibility depends on both flags, not on this button's own. With departureEnabled true
        // and arrivalEnabled false both buttons are hidden, while enabled decides only whether
        // this button can be pressed.
        button.setVisibility(departureEnabled && arrivalEnabled ? View.VISIBLE : View.GONE);
        button.setEnabled(enabled);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                // The request changes only when a button becomes checked for the other direction;
                // unchecking a button or checking the current direction again does nothing.
                if (isChecked && request.isDeparture() != departure) setDeparture(departure);
            }
        });
    }
}
