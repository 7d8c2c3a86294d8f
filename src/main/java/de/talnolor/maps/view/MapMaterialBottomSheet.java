package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;

/**
 * The map options shown in a bottom sheet: the live-map switch.
 */
public class MapMaterialBottomSheet extends LinearLayout {
    SwitchCompat liveSwitch;

    public MapMaterialBottomSheet(Context context) {
        super(context);
        setOrientation(VERTICAL);
        liveSwitch = new SwitchCompat(context);
        liveSwitch.setText(R.string.haf_map_livemap_on);
        addView(liveSwitch);
    }

    /**
     * Shows the screen's live-map state; switching it sets the screen's live map.
     */
    public void bind(MapPresenter presenter, final BasicMapScreen screen) {
        liveSwitch.setChecked(screen.isLiveMap());
        liveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                screen.setLiveMap(isChecked);
            }
        });
    }
}
