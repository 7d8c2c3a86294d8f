/*
 * Describes a connection-request history entry by filling a template with the start and target
 * names, the request's option description, and a yes or no for its favorite status. Any
 * HistoryItem that is not a ConnectionRequestHistoryItem throws ClassCastException at the cast.
 */
package de.talnolor.voice;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ConnectionRequestBase;

public class HistoryDescriber {
    public static String describeHistoryItem(Context context, HistoryItem historyItem) {
        ConnectionRequest request = ((ConnectionRequestHistoryItem) historyItem).getRequest();
        String options = new ConnectionRequestBase(context, request).getDescription();
        return context.getString(R.string.haf_descr_connectionrequest_history_item, request.getStart().getName(), request.getTarget().getName(), options, historyItem.isFavorite() ? context.getString(R.string.haf_yes) : context.getString(R.string.haf_no));
    }
}
