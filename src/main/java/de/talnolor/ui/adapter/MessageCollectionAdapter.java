package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.data.LocationItem;
import de.talnolor.data.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the messages its {@link AttributeSource} collects for one location item. Subclasses build the
 * row views from items; they are built again whenever the item changes.
 */
public abstract class MessageCollectionAdapter<T extends LocationItem> extends DataListAdapter<T> {

    protected final AttributeSource source;
    protected List<Message> items = new ArrayList<>();

    protected MessageCollectionAdapter(Context context, T data, AttributeSource source) {
        super(context, data);
        this.source = source;
    }

    /** Collects the messages of the item and builds their views. */
    protected final void initialize() {
        items = data == null ? new ArrayList<Message>() : source.collect(data);
        buildViews();
    }

    protected abstract void buildViews();

    @Override
    public void setData(T data) {
        super.setData(data);
        initialize();
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
