// Stand-in for Play services' com.google.android.gms.wearable.PutDataRequest: what
// DataApi.putDataItem stores.
package com.google.android.gms.wearable;

public class PutDataRequest {

    private final String path;
    /**
     * Keeps the DataMap unserialized, unlike Play services.
     */
    private final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    String getPath() {
        return path;
    }

    DataMap getDataMap() {
        return dataMap;
    }
}
