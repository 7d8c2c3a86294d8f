package de.talnolor.ui.text;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Shows a drawable in place of the text it spans, aligned to the text's baseline.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Context context, int drawableRes) {
        super(context, drawableRes, ALIGN_BASELINE);
    }
}
