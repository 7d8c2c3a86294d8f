/*
 * Builds an ACTION_INSERT intent for a calendar event. Its title joins the first section's
 * departure stop and the last section's arrival stop with " - ". Its begin and end times come from
 * ConnectionUtils for those two sections.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.utils.ConnectionUtils;

/** Quick action "calendar": offers the trip, from departure to arrival, to the calendar app. */
class CalendarClickListener implements View.OnClickListener {

    final ConnectionDetailsFragment fragment;

    CalendarClickListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Connection connection = fragment.connection;
        ConSection first = connection.getSection(0);
        // getSectionCount() - 1 is the last section. A connection with one section uses it as both
        // first and last, and the connection needs at least one section.
        ConSection last = connection.getSection(connection.getSectionCount() - 1);
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, first.getDepartureStop().getLocation().getName()
                        + " - " + last.getArrivalStop().getLocation().getName())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, ConnectionUtils.getSectionTime(connection, first, true).getMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, ConnectionUtils.getSectionTime(connection, last, false).getMillis());
        // When no app can take the intent, startActivity throws ActivityNotFoundException, and its
        // message is shown as an error instead.
        try {
            fragment.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fragment.showError(e.getMessage());
        }
    }
}
