/*
 * Vertical, centred pair built in code: an image above a title of at most two lines. Subclasses
 * reach both through the protected fields.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.planner.request.waehlscheibe.DialHighlighting;

/**
 * The middle of the dial: an image with a title below it.
 */
public class DialCenterView extends LinearLayout {

    protected final ImageView imageView;
    protected final TextView titleView;

    public DialCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        addView(titleView);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the text view, so it takes no space and the image sits alone
        // in the centre.
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    /** A highlighted view (e.g. while editing the dial) is drawn in its activated state. */
    public void setHighlighting(DialHighlighting highlighting) {
        // Only whether highlighting is non-null matters; its content is not read. The activated
        // state lets state-based drawables react to it.
        setActivated(highlighting != null);
    }
}
