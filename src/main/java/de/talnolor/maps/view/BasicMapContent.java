package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.talnolor.maps.request.MapRequest;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.state.MapViewState;

/**
 * The layer over a map view that holds the map's controls. It is attached to its screen when the
 * screen builds its views and follows the screen's start and resume.
 */
public class BasicMapContent extends RelativeLayout {
    public BasicMapContent(Context context) {
        super(context);
    }

    public BasicMapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicMapContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachScreen(BasicMapScreen screen, MapViewState state, MapRequest request) {
    }

    public void onScreenStart() {
    }

    public void onScreenResume() {
    }

    /**
     * 0 for the default controls; subclasses with their own content tell theirs.
     */
    public int getContentType() {
        return 0;
    }

    /**
     * The layout that holds the map controls.
     */
    public RelativeLayout getMapLayout() {
        return this;
    }
}
