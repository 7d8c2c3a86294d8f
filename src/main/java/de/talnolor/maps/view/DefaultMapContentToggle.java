package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapPresenter;

import java.lang.ref.WeakReference;

/**
 * The button that opens the map options as a bottom sheet.
 */
public class DefaultMapContentToggle extends AppCompatButton {
    WeakReference<BasicMapScreen> screenRef;
    WeakReference<MapPresenter> presenterRef;

    public DefaultMapContentToggle(Context context) {
        super(context);
        setText(R.string.haf_map_options);
        setOnClickListener(new DefaultMapContentToggleClickListener(this));
    }

    void attach(BasicMapScreen screen) {
        screenRef = new WeakReference<>(screen);
        presenterRef = new WeakReference<MapPresenter>(screen);
    }
}
