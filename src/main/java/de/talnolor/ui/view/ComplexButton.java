/*
 * A horizontal row of a left icon, a title, a summary and a right icon that acts as one clickable
 * button. Every constructor runs initFromAttributes, which inflates the child layout into this
 * view and then applies the XML attributes. Inflation has to come first because applying
 * attributes writes into the four child fields that inflation fills. Each setter changes one child
 * and then calls updateVisibility, so a child with no drawable or no text is set to GONE and the
 * remaining children close up. Subclasses can swap the layout by overriding inflateViews, as long
 * as the same ids are present.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

public class ComplexButton extends LinearLayout {

    /**
     * Filled by inflateViews; every other method uses them without null checks, so the inflated
     * layout must contain all four ids.
     */
    protected ImageView leftIcon, rightIcon;
    protected TextView titleView, summaryView;

    public ComplexButton(Context context) {
        // With null attributes every lookup falls back to its default, so both icons and both
        // texts start empty and hidden.
        this(context, null);
    }

    public ComplexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public ComplexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    protected void initFromAttributes(AttributeSet attrs) {
        // Fixes the row orientation and centering in code, so they hold for any layout a subclass
        // inflates.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Lets the whole row receive clicks as one button.
        setClickable(true);

        inflateViews();
        applyAttributes(attrs);
    }

    @UiThread
    protected void inflateViews() {
        // Passing true attaches the inflated children directly to this view, which is why
        // findViewById on this view finds them right afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_button, this, true);

        leftIcon = findViewById(R.id.image_complex_left_icon);
        titleView = findViewById(R.id.text_complex_title);
        summaryView = findViewById(R.id.text_complex_summary);
        rightIcon = findViewById(R.id.image_complex_right_icon);
    }

    @UiThread
    protected void applyAttributes(AttributeSet attrs) {
        // Fallback text size in pixels, used for both title and summary when the size attribute is
        // absent.
        float defaultTextSize = getContext().getResources().getDimension(R.dimen.haf_t4);

        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.ComplexButton, 0, 0);
        try {
            // -999 serves as an "absent" marker, so only a size actually given in XML overrides
            // the icon's layout size; width and height get the same value, e.g. 24dp resolved to
            // 72px on a 3x screen gives a 72x72 icon.
            int leftIconSize = (int) ta.getDimension(8, -999);
            if (leftIconSize != -999) {
                ViewGroup.LayoutParams lp = leftIcon.getLayoutParams();
                lp.height = leftIconSize;
                lp.width = leftIconSize;
                leftIcon.setLayoutParams(lp);
            }
            // A missing drawable attribute yields null, which updateVisibility later turns into
            // GONE.
            leftIcon.setImageDrawable(ta.getDrawable(7));
            rightIcon.setImageDrawable(ta.getDrawable(9));

            titleView.setText(ta.getText(3));
            // The unit is pixels because getDimension already converted the dimension; the
            // single-argument setTextSize would treat the value as sp and scale it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(6, defaultTextSize));
            titleView.setTextColor(ta.getColor(5, ContextCompat.getColor(getContext(), R.color.haf_text_normal)));
            // Only a resource id greater than 0 is applied; 0 is the default returned when the
            // attribute is absent.
            int titleAppearance = ta.getResourceId(4, 0);
            if (titleAppearance > 0) {
                ViewUtils.setTextAppearance(titleView, titleAppearance);
            }

            summaryView.setText(ta.getText(0));
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(6, defaultTextSize));
            summaryView.setTextColor(ta.getColor(1, ContextCompat.getColor(getContext(), R.color.haf_text_normal)));
            int summaryAppearance = ta.getResourceId(2, 0);
            if (summaryAppearance > 0) {
                ViewUtils.setTextAppearance(summaryView, summaryAppearance);
            }
        } finally {
            // Recycles the TypedArray even if a lookup throws; it must not be used afterwards.
            ta.recycle();
        }

        // Runs after the attributes are applied, so the visibility reflects every icon and text
        // they set.
        updateVisibility();
    }

    @UiThread
    protected void updateVisibility() {
        // Empty text counts the same as null: "" hides a text view just as null does.
        leftIcon.setVisibility(leftIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(rightIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
        titleView.setVisibility(titleView.getText() == null || titleView.getText().length() == 0 ? View.GONE : View.VISIBLE);
        summaryView.setVisibility(summaryView.getText() == null || summaryView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @UiThread
    public void setLeftImage(int drawableId) {
        // Calls updateVisibility so that an icon that ends up without a drawable collapses, and
        // one that gets a drawable is shown again.
        leftIcon.setImageResource(drawableId);
        updateVisibility();
    }

    @UiThread
    public void setLeftImage(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        updateVisibility();
    }

    @UiThread
    public void setRightImage(int drawableId) {
        rightIcon.setImageResource(drawableId);
        updateVisibility();
    }

    @UiThread
    public void setRightImage(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        updateVisibility();
    }

    @UiThread
    public void setTitleText(int textId) {
        // Setting empty text hides the title; setting non-empty text later shows it again.
        titleView.setText(textId);
        updateVisibility();
    }

    @UiThread
    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        updateVisibility();
    }

    @UiThread
    public void setSummaryText(int textId) {
        summaryView.setText(textId);
        updateVisibility();
    }

    @UiThread
    public void setSummaryText(CharSequence text) {
        summaryView.setText(text);
        updateVisibility();
    }

    @SuppressLint("GetContentDescriptionOverride")
    @Override
    public CharSequence getContentDescription() {
        // Reads title and summary as one phrase for accessibility, joined by a space; e.g. "Home"
        // and "Berlin Hbf" give "Home Berlin Hbf".
        return titleView.getText() + " " + summaryView.getText();
    }

}
