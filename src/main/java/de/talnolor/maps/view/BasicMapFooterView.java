package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view shown below the map of a map screen.
 */
public class BasicMapFooterView extends FrameLayout {
    public BasicMapFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
