package de.talnolor.ui.signet;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * A small icon shown at a corner of a product signet, e.g. a notice symbol, named by its drawable and tinted.
 */
public class SignetLabel {

    public final Drawable drawable;
    public final int width;
    public final int height;

    public SignetLabel(Context context, String drawableName, int color) {
        int id = drawableName == null ? 0 : context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        Drawable d = id == 0 ? null : ContextCompat.getDrawable(context, id);
        if (d != null) {
            d = d.mutate();
            d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        drawable = d;
        int size = (int) (12 * context.getResources().getDisplayMetrics().density);
        width = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
        height = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
    }
}
