package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;

/**
 * The map options shown in a bottom sheet: the live-map button and switch, which follow each
 * other and set the screen's live map.
 */
public class MapMaterialBottomSheet extends LinearLayout {
    SwitchCompat liveSwitch;
    private final ToggleButton liveMapButton;

    public MapMaterialBottomSheet(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ToggleButton liveMapButton = new ToggleButton(context);
        liveMapButton.setTextOn(context.getString(R.string.haf_map_livemap_on));
        liveMapButton.setTextOff(context.getString(R.string.haf_map_livemap_off));
        liveMapButton.setOnCheckedChangeListener(new MapSheetCheckedListener(this));
        addView(liveMapButton);
        liveSwitch = new SwitchCompat(context);
        liveSwitch.setText(R.string.haf_map_livemap_on);
        liveSwitch.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_list_item_height));
        liveSwitch.setPadding(liveMapButton.getPaddingLeft(), 0, liveMapButton.getPaddingRight(), 0);
        addView(liveSwitch);
        this.liveMapButton = liveMapButton;
    }

    /**
     * Shows the screen's live-map state; switching it sets the screen's live map.
     */
    public void bind(MapPresenter presenter, final BasicMapScreen screen) {
        liveSwitch.setOnCheckedChangeListener(null);
        liveSwitch.setChecked(screen.isLiveMap());
        liveMapButton.setChecked(screen.isLiveMap());
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screen.setLiveMap(isChecked);
                liveMapButton.setChecked(isChecked);
            }
        });
    }
}
