package de.talnolor.ui.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.history.StationTableRequestHistoryItem;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;

/** Row of a stored station table request: the station and, if the request has one, its time (else Arrivals for an arrivals board). */
public class StationTableRequestHistoryItemView extends HistoryItemView {

    public StationTableRequestHistoryItemView(Context context) {
        this(context, null);
    }

    public StationTableRequestHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(R.layout.haf_view_stationtable_request_history_item);
    }

    @SuppressLint("InflateParams")
    public static StationTableRequestHistoryItemView create(AppContext host, StationTableRequestHistoryItem item) {
        StationTableRequestHistoryItemView view = (StationTableRequestHistoryItemView) LayoutInflater
                .from(host.getContext()).inflate(R.layout.haf_view_history_item_stationtable_request, null);
        view.bindHistoryItem(item);
        bindRequestDetails(view, item);
        return view;
    }

    /** Static so the station table relation rows fill their layouts the same way. */
    static void bindRequestDetails(View parent, StationTableRequestHistoryItem item) {
        JourneyRequest request = item.getRequest();
        ViewUtils.setText(parent.findViewById(R.id.text_history_item_from),
                request.getLocation() != null ? request.getLocation().getName() : null);
        Context context = parent.getContext();
        // an arrivals board without time says so, else it shows as its station's departures board
        String time = request.isDeparture() ? null : context.getString(R.string.haf_title_stationtable_arr);
        if (item.hasTime() && request.getDateTime() != null) {
            time = context.getString(request.isDeparture() ? R.string.haf_history_departure_after
                    : R.string.haf_history_arrival_until) + " "
                    + DisplayFormatter.formatTimeNoSeconds(context, request.getDateTime());
        }
        ViewUtils.setText(parent.findViewById(R.id.text_history_item_time), time);
    }

    @Override
    protected void onDeleteItem() {
        StationTableRequestHistoryItem item = (StationTableRequestHistoryItem) historyItem;
        FavoriteManager.removeStationTableFavorite(item.getRequest());
    }
}
