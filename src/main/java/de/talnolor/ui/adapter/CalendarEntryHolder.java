/*
 * Holds one calendar entry row and opens a CalendarEntryAction screen when the row is tapped. The
 * click turns the row's subtitle text into an editable Location. It hands that Location, with the
 * adapter's result handler and position, to the new screen, which is shown on top of the current
 * screen.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.Location;
import de.talnolor.ui.calendar.CalendarEntryAction;

public class CalendarEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final CalendarEntriesAdapter adapter;
    TextView titleView;
    TextView timeView;
    TextView subtitleView;


    public CalendarEntryHolder(CalendarEntriesAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.text_calendarentry_title);
        timeView = (TextView) view.findViewById(R.id.text_calendarentry_time);
        subtitleView = (TextView) view.findViewById(R.id.text_calendarentry_subtitle);
        view.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Concatenating with "" turns the displayed CharSequence into a String for the Location.
        String subtitle = "" + subtitleView.getText();
        Location location = new Location(subtitle);
        location.setEditable(true);

        // The adapter's context is cast to AppContext to reach the activity and its current
        // screen.
        CalendarEntryAction calendarScreen = new CalendarEntryAction((AppContext) adapter.context, ((AppContext) adapter.context).getActivity().getCurrentScreen());
        calendarScreen.setup(location, adapter.entryHandler, adapter.position);
        ((AppContext) adapter.context).getActivity().showScreenInStack(calendarScreen, ((AppContext) adapter.context).getActivity().getCurrentScreen(), null, 7);
    }
}
