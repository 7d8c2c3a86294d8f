/*
 * Row for a saved station table relation. It supplies the station-table layout and icons that the
 * relation base class uses, and on delete removes the item from the stored station table
 * relations. create binds the base row, then leaves filling the texts to
 * StationTableRequestHistoryItemView.
 */
package de.talnolor.ui.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.arriva.R;
import de.talnolor.data.history.RelationHistoryManager;
import de.talnolor.data.history.StationTableHistoryItem;

public class StationTableRelationHistoryItemView extends RelationHistoryItemView {
    public StationTableRelationHistoryItemView(Context context) {
        this(context, null);
    }

    public StationTableRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StationTableRelationHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.haf_view_stationtable_relation_history_item;
    }

    @Override
    protected int getIconResId(boolean synced) {
        // The synced icon is used when the item has download info, the offline icon otherwise.
        return synced ? R.drawable.haf_ic_sync_station : R.drawable.haf_ic_offline_station;
    }

    @Override
    protected void onDeleteItem() {
        RelationHistoryManager.getStationTableRelations().remove(historyItem);
    }

    @SuppressLint("InflateParams")
    public static StationTableRelationHistoryItemView create(Context context, StationTableHistoryItem item) {
         // The row is inflated without a parent, hence the suppressed InflateParams lint warning;
         // the caller adds it to a container.
         StationTableRelationHistoryItemView view = (StationTableRelationHistoryItemView) LayoutInflater
                 .from(context).inflate(R.layout.haf_view_history_item_stationtable_relation, null);
         view.bindHistoryItem(item);
         StationTableRequestHistoryItemView.bindRequestDetails(view, item);
         return view;
    }
}
