/*
 * A single connection-group toggle that shows the group's icon and, depending on configuration,
 * the shortest duration and the fewest changes among the group's connections. Attributes are read
 * in the constructor. Child views are looked up once inflation finishes and filled with
 * placeholder values, and setGroup later supplies the configuration and the connections and
 * refreshes every child. The content description combines the group name, the text stored in
 * departureTime and the one-based column position. Each child view is optional, and updates skip
 * views the layout does not contain.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.utils.DisplayFormatter;
import de.talnolor.utils.ViewUtils;

public class ConnectionGroupToggleView extends LinearLayout {

    /**
     * Kept from the constructor and used for string lookups in getContentDescription and
     * formatChanges.
     */
    private Context context;

    private ConnectionGroupConfiguration configuration;

    private ImageView iconView;
    private TextView durationView;
    private TextView changesView;
    private TextView additionalView;

    /**
     * Starts empty and is only replaced when formatDuration finds at least one connection;
     * otherwise it keeps its earlier value.
     */
    private String departureTime = "";
    private int selectedColumn;
    private boolean showDuration, showChanges;
    private boolean compact;

    public ConnectionGroupToggleView(Context context) {
        super(context);
        init(context, null);
    }

    public ConnectionGroupToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ConnectionGroupToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(attrs);

        this.context = context;
        // A background from XML or a style takes precedence; the default one is only applied when
        // none is set.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.haf_button_complex_toggle);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In a layout editor preview, the lookups and the placeholder fill are skipped.
        if (!isInEditMode()) {
            iconView = findViewById(R.id.image_conngrouptoggle_icon);
            durationView = findViewById(R.id.text_conngrouptoggle_duration);
            changesView = findViewById(R.id.text_conngrouptoggle_changes);
            additionalView = findViewById(R.id.text_conngrouptoggle_additional);
            // With no configuration yet, this shows no icon and the placeholders "--:--" and "--
            // --".
            updateViews((ConnectionGroups) null);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.ConnectionGroupToggleView, 0, 0);
        try {
            this.showDuration = attributes.getBoolean(1, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_duration));
            this.showChanges = attributes.getBoolean(0, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_changes));
            // Compact means neither duration nor changes are shown, which also hides the shared
            // text container and the spacer in updateViews.
            this.compact = !showChanges && !showDuration;
        } finally {
            attributes.recycle();
        }
    }

    private void updateViews(ConnectionGroups cgh) {
        if (iconView != null) {
            // The icon is replaced on every update, so a null configuration clears it.
            iconView.setImageDrawable(loadIconDrawable());
        }
        if (durationView != null) {
            durationView.setText(formatDuration(cgh));
            ViewUtils.setVisible(durationView, showDuration);
        }
        if (changesView != null) {
            changesView.setText(formatChanges(cgh));
            ViewUtils.setVisible(changesView, showChanges);
        }

        ViewUtils.setVisible(findViewById(R.id.text_conngrouptoggle), !compact);
        ViewUtils.setVisible(findViewById(R.id.spacer), !compact);
    }

    public void setSelectedColumnIndex(int selectedColumn) {
        // Stored one-based for the spoken description; e.g. index 0 with 3 columns is read as
        // column 1 of 3.
        this.selectedColumn = selectedColumn + 1; // the parameter is zero-based
    }

    @Override
    public CharSequence getContentDescription() {
        int columnCount = getContext().getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        return context.getString(R.string.haf_descr_conn_cluster, DisplayFormatter.formatGroupName(context, configuration), departureTime, selectedColumn, columnCount);
    }

    public void setGroup(ConnectionGroupConfiguration configuration, ConnectionGroups connGroupsHeader) {
        this.configuration = configuration;

        updateViews(connGroupsHeader);
    }

    @Nullable
    private Drawable loadIconDrawable() {
        Drawable iconDrawable = null;
        if (configuration != null && configuration.getIcon() != null) {
            // The group's icon name becomes a drawable resource name through this prefix; e.g.
            // icon "train" looks up haf_button_group_train.
            String iconId = "haf_button_group_" + configuration.getIcon();
            
            int resId = getContext().getResources().getIdentifier(iconId, "drawable", getContext().getPackageName());
            // getIdentifier returns 0 when no resource has that name; in that case the missing
            // name is logged and a fallback drawable is shown instead.
            if (resId == 0) {
                Log.i("ConnGroupToggleView", "Could not find connection group icon '" + iconId + "'");
                iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.haf_file_broken);
            } else {
                iconDrawable = ContextCompat.getDrawable(getContext(), resId);
            }
        }
        return iconDrawable;
    }

    private String formatDuration(ConnectionGroups cgh) {
        String duration;
        if (configuration == null) {
            duration = "--:--";
        } else {
            // Integer.MAX_VALUE marks "no connection seen"; e.g. durations 45, 30 and 52 give 30,
            // while a null or empty group keeps the marker and shows "--:--".
            int minimum = Integer.MAX_VALUE;
            if (cgh != null) {
                for (int i = 0; i < cgh.getCount(); i++) {
                    minimum = Math.min(cgh.getConnection(i).getDuration(), minimum);
                }
            }
            duration = (minimum != Integer.MAX_VALUE) ? DisplayFormatter.formatDurationValue(getContext(), minimum, true, true) : "--:--";
            if (minimum != Integer.MAX_VALUE) {
                // The same minimum is formatted a second time with different flags for use in the
                // content description.
                departureTime = DisplayFormatter.formatDurationValue(getContext(), minimum, false, false);
            }
        }

        return duration;
    }

    private String formatChanges(ConnectionGroups cgh) {
        // Placeholder for a missing configuration or a group without connections.
        String changes = "-- --";
        if (configuration != null) {
            int minimum = Integer.MAX_VALUE;
            if (cgh != null) {
                for (int i = 0; i < cgh.getCount(); i++) {
                    // Takes the fewest changes across the group; e.g. counts 2, 0 and 1 give 0,
                    // which is passed as text into the short changes string.
                    minimum = Math.min(cgh.getConnection(i).getChangeCount(), minimum);
                }
            }
            changes = (minimum != Integer.MAX_VALUE) ? context.getResources().getString(R.string.haf_changes_short, String.valueOf(minimum)) : "-- --";
        }
        return changes;
    }
}
