package de.talnolor.planner.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import de.talnolor.android.arriva.R;
import de.talnolor.data.DateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.format.ConnectionFormatter;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.TimeFormatStyle;

/**
 * Builds the short departure or arrival line for a request; only the date part depends on
 * shortFormat.
 */
public class TimeInfoFormatter implements ConnectionFormatter {

    private final Context context;
    private boolean shortFormat = false;

    /**
     * Initialize the formatter with the context to use. 
     * @param context the Context.
     */
    public TimeInfoFormatter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Get a simple time/date info String. Departure or arrival is chosen based on {@link ConnectionRequest#isDeparture()}.
     * If a date is set, it is formatted based on {@link #shortFormat}.
     * If no date is set, the "now" text is used, ignoring {@link #shortFormat}.
     * @see ConnectionFormatter#formatConnection(ConnectionRequest) 
     */
    @Override
    public String formatConnection(ConnectionRequest request) {
        String depOrArr;
        if (request.isDeparture()) {
            depOrArr = context.getString(R.string.haf_departure_short);
        } else {
            depOrArr = context.getString(R.string.haf_arrival_short);
        }

        // A null date means "now": the now text replaces both the date and the time.
        DateTime dt = request.getDateTime();
        String dateString;
        if (dt != null) {
            // shortFormat selects VERY_SHORT, otherwise NORMAL is used; the time part is formatted
            // the same either way.
            String depArrDate = DisplayFormatter.formatDateStyled(context, dt, false, shortFormat ? TimeFormatStyle.VERY_SHORT : TimeFormatStyle.NORMAL);
            String depArrTime = DisplayFormatter.formatTimeNoSeconds(context, dt);
            dateString = context.getString(R.string.haf_datetime_arrdep_format, depOrArr, depArrDate, depArrTime);
        } else {
            dateString = context.getString(R.string.haf_now_arrdep_format, depOrArr, context.getString(R.string.haf_date_now));
        }

        // The format strings may hold HTML markup; passing them through Html and back to a String
        // gives plain text.
        return Html.fromHtml(dateString).toString();
    }

}
