/*
 * A RecyclerView that lays out connection-group toggles in a grid and passes a selected
 * configuration on to registered listeners. Construction reads the divider size, creates the
 * listener list, sets a grid layout manager whose column count comes from a resource, and adds a
 * spacing decoration. setAdapter accepts only a ConnectionGroupAdapter and gives it a reference
 * back to this layout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import de.talnolor.android.arriva.R;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupToggleLayout extends RecyclerView {

    private int dividerSize;
    private boolean iconOverText;

    /**
     * Kept free of duplicates by addListener; notifyConfigurationChanged calls them in the order
     * they were added.
     */
    private List<ConnectionGroupSelectionListener> listeners;

    public ConnectionGroupToggleLayout(Context context) {
        super(context);
        init(null);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter instanceof ConnectionGroupAdapter) {
            // The adapter is set on the parent first and then linked back to this layout.
            super.setAdapter(adapter);
            ((ConnectionGroupAdapter) adapter).setToggleLayout(this);
        } else {
            // Any other adapter, including null, is rejected with an exception.
            throw new IllegalArgumentException("adapter must be ConnectionGroupToggleLayout.Adapter");
        }
    }

    private void init(AttributeSet attrs) {
        // Must run first, because the decoration below uses dividerSize, which this sets.
        readAttributes(attrs);

        listeners = new ArrayList<>();

        int columnCount = getContext().getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        setLayoutManager(new GridLayoutManager(getContext(), columnCount));

        iconOverText = getContext().getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);

        boolean forceDividers = getContext().getResources().getBoolean(R.bool.haf_connection_group_force_dividers);
        // When icons sit above the text and dividers are not forced, the first spacing value is 0;
        // e.g. dividerSize 2px gives spacing values 0 and 2, otherwise both are 2.
        int dividerWidth = ((iconOverText && !forceDividers)) ? 0 : dividerSize;
        addItemDecoration(new GridSpacingItemDecoration(columnCount, dividerWidth, dividerSize));
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.ConnectionGroupToggleLayout, 0, 0);
        try {
            // Defaults to 0 pixels when the attribute is not set.
            dividerSize = attributes.getDimensionPixelSize(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Package-private, so only classes in this package can trigger the notification.
     */
    void notifyConfigurationChanged(@NonNull ConnectionGroupConfiguration configuration) {
        for (ConnectionGroupSelectionListener l : listeners) {
            l.onConfigurationSelected(configuration);
        }
    }

    public void addListener(ConnectionGroupSelectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isIconOverText() {
        return iconOverText;
    }

}
