package de.talnolor.maps.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;

import de.talnolor.android.arriva.R;
import de.talnolor.maps.screen.BasicMapScreen;

import java.lang.ref.WeakReference;

/**
 * Switches the live map of its screen on and off; its label tells the current state.
 */
public class LiveMapButton extends AppCompatButton {
    WeakReference<BasicMapScreen> screenRef;

    public LiveMapButton(Context context) {
        super(context);
        setOnClickListener(new LiveMapButtonClickListener(this));
        refresh();
    }

    void attach(BasicMapScreen screen) {
        screenRef = new WeakReference<>(screen);
        refresh();
    }

    public void refresh() {
        BasicMapScreen screen = screenRef != null ? screenRef.get() : null;
        boolean on = screen != null && screen.isLiveMap();
        setText(on ? R.string.haf_map_livemap_off : R.string.haf_map_livemap_on);
    }
}
