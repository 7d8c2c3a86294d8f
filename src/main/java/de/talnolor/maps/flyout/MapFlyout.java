/*
 * Builds a bottom panel for a map screen. The two-argument form makes no views. The three-argument
 * form makes a title header and a vertical list with the name of every pin in the screen's
 * overlays at that moment. The list is handed out as content only while expanded, and the screen
 * flips the active flag as it shows or replaces flyouts.
 */
package de.talnolor.maps.flyout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.overlay.MapOverlay;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;

/**
 * A panel at the bottom of a map screen: a header, an optional content that it can be expanded
 * to, and a button bar. This base one lists the locations shown on the map.
 */
public class MapFlyout {
    protected final Context context;
    private boolean active;
    /**
     * Starts from the presenter's state in the full constructor; expand and collapse change it
     * afterwards, and it decides whether getContentView hands out the list.
     */
    private boolean expanded;
    private View headerView;
    private LinearLayout contentView;

    /**
     * Leaves both views null, so getHeaderView and getContentView return null.
     */
    public MapFlyout(Context context) {
        this.context = context;
    }

    public MapFlyout(Context context, BasicMapScreen screen, MapPresenter presenter) {
        this(context);
        TextView title = new TextView(context);
        title.setText(R.string.haf_map_list);
        headerView = title;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The rows are a snapshot: pins added to the overlays later are not listed until a new
        // flyout is built.
        for (MapOverlay overlay : screen.getOverlays()) {
            for (MapItem item : overlay.getItems()) {
                TextView row = new TextView(context);
                row.setText(item.getLocation().getName());
                contentView.addView(row);
            }
        }
        expanded = presenter.isExpanded();
    }

    /**
     * The kind of flyout; null for this base list.
     */
    @Nullable
    public TalnolorDataTypes.FlyoutType getType() {
        return null;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Nullable
    public View getContentView() {
        // Collapsed gives null even though the list exists.
        return expanded ? contentView : null;
    }

    @Nullable
    public Fragment getFragment() {
        return null;
    }

    @Nullable
    public View getButtonBarView() {
        return null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void refresh() {
    }

    public void collapse() {
        expanded = false;
    }

    public void expand() {
        expanded = true;
    }
}
