/*
 * Builds one toggle for each configured quick selection group flagged as a shortcut, and keeps the
 * toggles in step with the host's quick selections. bind does the whole setup. It clears earlier
 * toggles and adds the new ones, then registers a ShortcutStateSync with the host's controls and
 * runs it once. Labels and talkback texts are looked up as string resources by key name.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.screen.MapHost;
import de.talnolor.ui.view.ComplexToggleButton;

import java.lang.ref.WeakReference;

/**
 * A row of toggles, one per quick selection group marked as shortcut, that switch the group's
 * layers and settings of the map together and follow their state.
 */
public class MobilityMapShortcutView extends LinearLayout {
    /**
     * Weak, so this view does not keep the map host alive.
     */
    WeakReference<MapHost> mapRef;
    boolean syncing;

    public MobilityMapShortcutView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void bind(MapHost host) {
        mapRef = new WeakReference<>(host);
        removeAllViews();
        for (QuickSelectionGroup group : host.getSettings().getConfig().getQuickSelectionGroup()) {
            // getShortcut is a Boolean, so null counts as no shortcut, and testing for null first
            // avoids unboxing it.
            if (group.getShortcut() == null || !group.getShortcut()) {
                continue;
            }
            ComplexToggleButton toggle = new ComplexToggleButton(getContext());
            toggle.setTag(group);
            toggle.setText(text(group.getNameKey()));
            toggle.setMinimumHeight(getResources().getDimensionPixelSize(de.talnolor.android.arriva.R.dimen.haf_list_item_height));
            toggle.setGravity(Gravity.CENTER_VERTICAL);
            toggle.setOnCheckedChangeListener(new MobilityMapShortcutListener(this));
            toggle.setOnClickListener(new ShortcutClickListener(this));
            updateContentDescription(toggle, group.getTalkbackKey(), toggle.isChecked());
            addView(toggle);
        }
        ShortcutStateSync sync = new ShortcutStateSync(this);
        host.getControls().addQuickSelectionListener(sync);
        // Runs the sync once right away so the toggles show the current selection without waiting
        // for a change.
        sync.onQuickSelectionChanged("bind");
    }

    /**
     * Reads the group's talkback text with its state.
     */
    void updateContentDescription(ComplexToggleButton view, String talkbackKey, boolean checked) {
        view.setContentDescription(text(talkbackKey) + ", " + getContext().getString(
                checked ? de.talnolor.android.arriva.R.string.haf_map_shortcut_on : de.talnolor.android.arriva.R.string.haf_map_shortcut_off));
    }

    private String text(String key) {
        // getIdentifier gives 0 for an unknown name, so a key "foo" with no matching string shows
        // as "foo" itself, and a null key shows as the empty string.
        int id = key == null ? 0 : getResources().getIdentifier(key, "string", getContext().getPackageName());
        return id != 0 ? getContext().getString(id) : (key != null ? key : "");
    }
}
