/*
 * A map button that lists a map's modes in a dialog. The constructor wires the click and the map
 * view's state changes to helper listeners and posts a first refresh. refresh writes the map
 * view's current mode into the content description. Both the dialog and the description name modes
 * through modeName.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.pojo.Map;
import de.talnolor.maps.pojo.MapMode;

/**
 * Opens a dialog with the map's modes (map, satellite, plans ...) and switches the map view to the
 * chosen one.
 */
public class ModeImageButton extends AppCompatImageButton {
    final MapControls mapControls;
    final Map modeSource;
    final MapView selector;

    public ModeImageButton(Context context, MapControls mapControls, Map modeSource, MapView selector) {
        super(context);
        this.mapControls = mapControls;
        this.modeSource = modeSource;
        this.selector = selector;
        setImageResource(android.R.drawable.ic_menu_mapmode);
        setOnClickListener(new ModeButtonClickListener(this));
        selector.addMapStateListener(new ModeButtonMapStateListener(this));
        // Posted so the first refresh runs later on the UI thread, not inside the constructor.
        post(new ModeButtonRefresher(this));
    }

    void showModeDialog() {
        // Names keep the order of getModes, so dialog item i is mode i.
        String[] names = new String[modeSource.getModes().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = modeName(modeSource.getModes().get(i));
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.haf_map_mode)
                .setItems(names, new ModeSelectionListener(this))
                .show();
    }

    /**
     * Tells the current mode in the button's description.
     */
    void refresh() {
        MapMode mode = selector.getMode();
        setContentDescription(getContext().getString(R.string.haf_map_mode)
                + (mode != null ? ": " + modeName(mode) : ""));
    }

    private String modeName(MapMode mode) {
        int id = mode.getNameKey() == null ? 0
                : getResources().getIdentifier(mode.getNameKey(), "string", getContext().getPackageName());
        // A mode without a name key, or whose key has no string resource, shows its id.
        return id != 0 ? getContext().getString(id) : mode.getId();
    }
}
