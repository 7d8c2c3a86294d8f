/*
 * Supplies drawables for HTML image tags by treating each tag's source string as an attribute code
 * and returning that attribute's icon.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class AttributeImageGetter implements Html.ImageGetter
{
    final Context context;

    AttributeImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = new ConnectionAttribute(context, source).getIcon();
        // Html needs the drawable to carry bounds; setting them to its intrinsic size keeps the
        // icon from rendering at zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
