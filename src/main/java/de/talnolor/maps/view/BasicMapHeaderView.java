package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view shown above the map of a map screen.
 */
public class BasicMapHeaderView extends FrameLayout {
    public BasicMapHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
