// Stand-in for Play services' com.google.android.gms.wearable.DataApi: data items shared with the
// watch, kept in one in-process store by path.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataApi {

    public static final int FILTER_LITERAL = 0;
    public static final int FILTER_PREFIX = 1;

    public interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    private static final Map<String, DataItem> STORE = new LinkedHashMap<>();

    /**
     * Ignores the client and stores the item in this process before returning, replacing any item
     * at the same path. Play services instead hands the item to its own service and delivers the
     * result later.
     */
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        final DataItem item = store(request.getPath(), request.getDataMap());
        return new PendingResult<DataItemResult>(new DataItemResult() {
            @Override
            public DataItem getDataItem() {
                return item;
            }
        });
    }

    /**
     * FILTER_LITERAL gives the item at the URI's path, FILTER_PREFIX every item whose path starts
     * with it.
     */
    public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri, int filterType) {
        List<DataItem> items = new ArrayList<>();
        synchronized (STORE) {
            for (DataItem item : STORE.values()) {
                String path = item.getUri().getPath();
                if (filterType == FILTER_PREFIX ? path.startsWith(uri.getPath()) : path.equals(uri.getPath())) {
                    items.add(item);
                }
            }
        }
        return new PendingResult<>(new DataItemBuffer(items));
    }

    static DataItem store(String path, DataMap map) {
        DataItem item = new DataItem(new Uri.Builder().scheme("wear").path(path).build(), map);
        synchronized (STORE) {
            STORE.put(path, item);
        }
        return item;
    }
}
