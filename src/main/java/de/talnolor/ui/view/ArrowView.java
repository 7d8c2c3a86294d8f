package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An arrow image that points in a given direction.
 */
public class ArrowView extends AppCompatImageView {

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Direction in degrees clockwise; 0 points up. */
    public void setOrientation(float degrees) {
        setRotation(degrees);
    }
}
