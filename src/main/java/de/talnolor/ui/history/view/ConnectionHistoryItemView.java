/*
 * Shows one saved connection as a history row. The static factory inflates a layout whose root is
 * this view, then bindConnection lets the base class wire the buttons and swipe and fills the
 * departure, arrival and date texts from the connection. The accessibility description is then
 * built from the texts just written, plus duration and transfer count. Deleting the row removes
 * the connection from the favorites.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.Connection;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;

public class ConnectionHistoryItemView extends HistoryItemView {

    public ConnectionHistoryItemView(Context context) {
        super(context);
        // Each constructor adds the row content as children of this view, so the layout used by
        // create must have this class as its root for the cast there to hold.
        inflateContent(R.layout.haf_view_connection_history_item);
    }

    public ConnectionHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(R.layout.haf_view_connection_history_item);
    }

    public ConnectionHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent(R.layout.haf_view_connection_history_item);
    }

    @Override
    protected void onDeleteItem() {
        FavoriteManager.removeConnectionFavorite(
                ((ConnectionHistoryItem) historyItem).getConnection()
        );
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The argument is not used: the base class always receives true. The favorite toggle is
        // hidden, delete shows only when allowed with swipe off, and rename only when aliases are
        // allowed.
        super.setEditMode(true);
    }

    public static ConnectionHistoryItemView create(Context context, ConnectionHistoryItem connectionHistoryItem) {
        return create(context, connectionHistoryItem, null);
    }

    public static ConnectionHistoryItemView create(Context context, ConnectionHistoryItem connectionHistoryItem, @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters; the caller still adds
        // the view.
        ConnectionHistoryItemView view = (ConnectionHistoryItemView) LayoutInflater.from(context).inflate(R.layout.haf_view_history_item_connection, parent, false);
        view.bindConnection(connectionHistoryItem);
        return view;
    }


    public void bindConnection(ConnectionHistoryItem item) {
        // The base binding comes first so that historyItem, the buttons and swipe are set up
        // before the texts.
        super.bindHistoryItem(item);
        Connection conn = item.getConnection();
        final TextView departureTimeView = findViewById(R.id.text_history_item_from_time);
        ViewUtils.setText(departureTimeView, DisplayFormatter.formatTime(getContext(), conn.getDepartureStop().getDepartureTime(), true));
        final TextView departureStationView = findViewById(R.id.text_history_item_from);
        ViewUtils.setText(departureStationView, conn.getDepartureStop().getLocation().getName());
        final TextView arrivalTimeView = findViewById(R.id.text_history_item_to_time);
        ViewUtils.setText(arrivalTimeView, DisplayFormatter.formatTime(getContext(), conn.getArrivalStop().getArrivalTime(), true));
        final TextView arrivalStationView = findViewById(R.id.text_history_item_to);
        ViewUtils.setText(arrivalStationView, conn.getArrivalStop().getLocation().getName());
        final TextView daySummaryTextView = findViewById(R.id.text_history_item_time);
        ViewUtils.setText(daySummaryTextView, DisplayFormatter.formatDate(getContext(), conn.getDepartureDate()));

        // Reads the texts back from the views, so every setText above must run first. With views
        // showing Mon, 08:15, A, 09:00 and B, the result starts "Mon 08:15 A 09:00 B", then the
        // duration label and value, the transfer label and the change count, all separated by
        // spaces.
        StringBuilder builder = new StringBuilder();
        builder.append(daySummaryTextView.getText())
                .append(" ").append(departureTimeView.getText())
                .append(" ").append(departureStationView.getText())
                .append(" ").append(arrivalTimeView.getText())
                .append(" ").append(arrivalStationView.getText()).append(" ")
                .append(getContext().getString(R.string.haf_descr_connection_duration)).append(" ")
                .append(DisplayFormatter.formatDurationWithUnits(getContext(), conn.getDuration(), false)).append(" ")
                .append(getContext().getString(R.string.haf_descr_connection_number_transfer)).append(" ")
                .append(conn.getChangeCount());
        setContentDescription(builder.toString());
    }
}
