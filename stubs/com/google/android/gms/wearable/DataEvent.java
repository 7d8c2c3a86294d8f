// Stand-in for Play services' com.google.android.gms.wearable.DataEvent: a data item the watch
// changed (type 1, changed).
package com.google.android.gms.wearable;

public class DataEvent {

    private final DataItem item;

    DataEvent(DataItem item) {
        this.item = item;
    }

    public int getType() {
        return 1;
    }

    public DataItem getDataItem() {
        return item;
    }
}
