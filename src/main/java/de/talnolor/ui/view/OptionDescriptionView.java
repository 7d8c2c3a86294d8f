/*
 * Shows a summary of the request options beside a reset button. The constructor builds a
 * horizontal row: a text that takes the free width and a borderless close icon. The static helpers
 * turn a RouteDescription into the text and the visibility. The caller applies them through
 * setDescriptionText and setResetButtonVisibility and wires the reset through
 * setResetClickListener. The view itself resets nothing.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.RouteDescription;

/**
 * Summary of the options chosen for a request, with a button that resets them.
 */
public class OptionDescriptionView extends LinearLayout {

    private final TextView descriptionView;
    private final ImageButton resetButton;

    public OptionDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        descriptionView = new TextView(context);
        // Width 0 with weight 1 gives the text the space the button leaves. A long description
        // then wraps instead of pushing the button out.
        addView(descriptionView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        resetButton = new ImageButton(context);
        resetButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // With no background only the icon shows.
        resetButton.setBackground(null);
        // The button has no text, so screen readers need this description.
        resetButton.setContentDescription(context.getString(R.string.haf_options_reset));
        addView(resetButton);
    }

    /** The text shown for the options: "Options: " and their description. */
    public static CharSequence buildDescription(RouteDescription description, Resources resources) {
        return resources.getString(R.string.haf_options_description, description.getDescription());
    }

    public static CharSequence getDescriptionText(RouteDescription description, Resources resources) {
        // Returns exactly what buildDescription returns.
        return buildDescription(description, resources);
    }

    /** Visible only when some option is set. */
    public static int getDescriptionVisibility(RouteDescription description) {
        // TextUtils.isEmpty treats a null description like an empty one, so either hides the view.
        return TextUtils.isEmpty(description.getDescription()) ? GONE : VISIBLE;
    }

    public void setDescriptionText(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setResetButtonVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    public void setResetClickListener(OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }
}
