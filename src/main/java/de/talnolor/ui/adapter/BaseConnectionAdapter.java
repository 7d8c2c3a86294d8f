package de.talnolor.ui.adapter;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.data.Attribute;
import de.talnolor.data.Attributes;
import de.talnolor.data.Connection;
import de.talnolor.data.impl.AttributesImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the parts of a connection. While started, it redraws every minute so times and progress stay
 * current.
 */
public abstract class BaseConnectionAdapter extends CustomListAdapter {

    static final long REDRAW_PERIOD_MILLIS = 60 * 1000L;

    protected Connection connection;
    protected ConnectionAdapterListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, REDRAW_PERIOD_MILLIS);
        }
    };

    protected BaseConnectionAdapter(Connection connection) {
        this.connection = connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setListener(ConnectionAdapterListener listener) {
        this.listener = listener;
    }

    /** Redraws the rows from the connection. */
    public void refresh() {
        notifyDataChanged();
    }

    public void start() {
        stop();
        handler.postDelayed(redraw, REDRAW_PERIOD_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(redraw);
    }

    /** The attributes of all sections, each once, in the order of the sections. */
    public Attributes<Attribute> getAttributes() {
        List<Attribute> all = new ArrayList<>();
        for (int i = 0; connection != null && i < connection.getSectionCount(); i++) {
            Attributes<Attribute> attributes = connection.getSection(i).getAttributes();
            if (attributes == null) continue;
            for (Attribute attribute : attributes) {
                if (!all.contains(attribute)) all.add(attribute);
            }
        }
        return new AttributesImpl<>(all);
    }
}
