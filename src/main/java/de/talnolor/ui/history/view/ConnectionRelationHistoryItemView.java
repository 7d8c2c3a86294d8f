/*
 * Row for a saved connection relation. The base class inflates the layout named by getLayoutResId
 * in its constructor and keeps a periodic refresh running, while this class supplies the
 * connection layout, icons and removal. create reuses the request binding from
 * ConnectionRequestHistoryItemView, which accepts this item type.
 */
package de.talnolor.ui.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.arriva.R;
import de.talnolor.data.history.ConnectionRelationHistoryItem;
import de.talnolor.data.history.RelationHistoryManager;

public class ConnectionRelationHistoryItemView extends RelationHistoryItemView {
    public ConnectionRelationHistoryItemView(Context context) {
        this(context, null);
    }

    public ConnectionRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectionRelationHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.haf_view_connection_relation_history_item;
    }

    @Override
    protected int getIconResId(boolean synced) {
        // The synced icon is used when the item carries download info, the offline one otherwise.
        return synced ? R.drawable.haf_ic_sync_conn : R.drawable.haf_ic_offline_conn;
    }

    @Override
    protected void onDeleteItem() {
        RelationHistoryManager.getConnectionRelations().remove(historyItem);
    }

    @SuppressLint("InflateParams")
    public static ConnectionRelationHistoryItemView create(Context context, ConnectionRelationHistoryItem item) {
         // The row is inflated without a parent, hence the suppressed InflateParams lint warning;
         // the caller supplies layout parameters when adding it.
         ConnectionRelationHistoryItemView view = (ConnectionRelationHistoryItemView) LayoutInflater
                 .from(context).inflate(R.layout.haf_view_history_item_connection_relation, null);
         view.bindHistoryItem(item);
         ConnectionRequestHistoryItemView.bindRequestDetails(view, item);
         return view;
    }
}
