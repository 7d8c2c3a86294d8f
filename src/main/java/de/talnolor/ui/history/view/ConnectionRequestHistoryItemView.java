/*
 * Shows a stored connection request (start, target, options, time) as a history row. create
 * inflates the row, lets the base class wire the buttons, then bindRequestDetails fills the texts;
 * the relation row class shares that static method. With
 * OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME on, marking a favorite goes through a popup that asks
 * whether to keep the request time. Deleting removes the favorite that matches the item's time
 * flag.
 */
package de.talnolor.ui.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppSettings;
import de.talnolor.data.history.ConnectionRequestHistoryItem;
import de.talnolor.data.history.FavoriteManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.ConnectionRequestBase;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;
import de.talnolor.voice.HistoryDescriber;

public class ConnectionRequestHistoryItemView extends HistoryItemView {

    public ConnectionRequestHistoryItemView(Context context) {
        this(context, null);
    }

    public ConnectionRequestHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(R.layout.haf_view_connection_request_history_item);
    }

    public ConnectionRequestHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent(R.layout.haf_view_connection_request_history_item);
    }

    @SuppressLint("InflateParams")
    public static ConnectionRequestHistoryItemView create(Context context,
            ConnectionRequestHistoryItem item) {
        ConnectionRequestHistoryItemView view = (ConnectionRequestHistoryItemView) LayoutInflater
                .from(context).inflate(R.layout.haf_view_history_item_connection_request, null);
        view.bindHistoryItem(item);
        bindRequestDetails(view, item);

        return view;
    }

    /**
     * Static and taking any View so that relation rows can reuse it. A missing start or target
     * leaves that text untouched rather than clearing it.
     */
    static void bindRequestDetails(View parent, ConnectionRequestHistoryItem item) {
        ConnectionRequest req = item.getRequest();
        TextView departureView = parent.findViewById(R.id.text_history_item_from);
        if (req.getStart() != null) {
            ViewUtils.setText(departureView, req.getStart().getName());
        }
        if (req.getTarget() != null) {
            ViewUtils.setText(
                    parent.findViewById(R.id.text_history_item_to),
                    req.getTarget().getName());
        }
        final ConnectionRequestBase queryDescriberInstance =
                new ConnectionRequestBase(parent.getContext(), req);
        // The describer returns HTML, which is parsed into styled text before display.
        ViewUtils.setText(
                parent.findViewById(R.id.text_history_item_options),
                Html.fromHtml(queryDescriberInstance.getDescription()));
        // Items without a stored time pass null instead of a time text.
        ViewUtils.setText(
                parent.findViewById(R.id.text_history_item_time),
                item.hasTime() ? describeTime(parent.getContext(), req) : null);
    }

    /**
     * Builds the label plus a time without seconds. The direction picks either the departure-after
     * or the arrival-until string. A request with no date gives an empty string, not null.
     */
    private static String describeTime(Context context, ConnectionRequest request) {
        if (request.getDateTime() != null) {
            return (new StringBuilder())
                    .append(context.getResources().getString(
                            request.isDeparture() ? R.string.haf_history_departure_after
                                    : R.string.haf_history_arrival_until)).append(" ")
                    .append(DisplayFormatter.formatTimeNoSeconds(context, request.getDateTime()))
                    .toString();
        } else {
            return "";
        }
    }

    @Override
    protected void toggleFavorite(View favoriteButton) {
        boolean showExtraFeatures = AppSettings.getInstance().getBoolean(
                "OVERVIEW_ALLOW_FAVORITES_WITH_REQUEST_TIME", false);
        // With the setting off, the base toggle flips the favorite and updates the icon.
        if (!showExtraFeatures) {
            // use standard favorite toggle behaviour
            super.toggleFavorite(favoriteButton);
        } else {
            ConnectionRequestHistoryItem item = (ConnectionRequestHistoryItem) historyItem;
            // Removal is immediate: isFavorite is true here, so the value passed is false, and the
            // item's own time flag selects which stored favorite to clear.
            if (this.historyItem.isFavorite()) {
                FavoriteManager.setRequestFavorite(
                        item.getRequest(),
                        item.hasTime(),
                        !this.historyItem.isFavorite());
            } else {
                // Adding asks first; the chosen menu entry decides whether the time is saved.
                showFavoriteMenu(favoriteButton, item);
            }
        }
    }

    private void showFavoriteMenu(View view, final ConnectionRequestHistoryItem item) {
        PopupMenu popupmenu = new PopupMenu(getContext(), view);
        popupmenu.getMenuInflater().inflate(R.menu.haf_history_favorite_button_menu,
                popupmenu.getMenu());

        // Change Menu Title dynamically to display request with the correct time
        MenuItem timeItem = popupmenu.getMenu()
                .findItem(R.id.menu_favorite_save_connection_request_with_time);
        // The with-time entry shows the actual label from describeTime, for example the
        // departure-after text followed by the time. It is empty when the request has no date.
        timeItem.setTitle(describeTime(getContext(), item.getRequest()));
        popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_favorite_save_connection_request) {
                    FavoriteManager.setRequestFavorite(
                            item.getRequest(),
                            false,
                            !historyItem.isFavorite());
                } else if (itemId == R.id.menu_favorite_save_connection_request_with_time) {
                    FavoriteManager.setRequestFavorite(
                            item.getRequest(),
                            true,
                            !historyItem.isFavorite());
                }
                // Returning true marks the click as handled even for ids that match neither
                // branch.
                return true;
            }
        });
        popupmenu.show();
    }

    @Override
    protected void onDeleteItem() {
        Tracker.trackEvent("history-connection-deleted");
        ConnectionRequestHistoryItem item = (ConnectionRequestHistoryItem) historyItem;
        // The time flag picks which stored favorite to remove, matching how setRequestFavorite
        // saved it.
        FavoriteManager.removeRequestFavorite(item.getRequest(), item.hasTime());
    }

    @Override
    public CharSequence getContentDescription() {
        // Computed from the item on each call rather than from the row texts.
        return HistoryDescriber.describeHistoryItem(getContext(), historyItem);
    }
}
