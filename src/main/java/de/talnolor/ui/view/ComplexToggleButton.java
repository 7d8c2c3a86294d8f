/*
 * A checkable button made of an icon and a text label, whose checked state is stored as the view's
 * selected state. Construction inflates the child layout and, only when XML attributes exist,
 * sizes the icon and applies margins, padding, background and text appearance. setChecked,
 * setSelected, toggle and a click all end in setCheckedState. That method updates this view and
 * the label and then notifies the single registered listener. A click toggles first and then runs
 * the normal click handling.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.AndroidUtils;
import de.talnolor.utils.ViewUtils;

/**
 * A "complex" toggle button with an icon and a text label.
 */
public class ComplexToggleButton extends LinearLayout implements Checkable {

    /**
     * Looked up by the platform ids text1 and icon; every use checks for null, so a layout without
     * one of these ids still works.
     */
    protected TextView textView;
    protected ImageView iconView;

    /**
     * Only one listener is kept; a later setOnCheckedChangeListener replaces the earlier one.
     */
    private OnToggleChangedListener checkedChangeListener;

    public ComplexToggleButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public ComplexToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ComplexToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.haf_view_complex_toggle_button, this);
        textView = findViewById(android.R.id.text1);
        iconView = findViewById(android.R.id.icon);
        // Without attributes, as with the one-argument constructor, the icon keeps its
        // layout-defined size and the label its layout style.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.ComplexToggleButton, 0, 0);
            try {
                // Both icon dimensions default to this size, giving a square icon unless width or
                // height is set.
                int defWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.haf_button_toggle_icon_size);
                int iconWidth = ta.getDimensionPixelOffset(11, defWidth);
                int iconHeight = ta.getDimensionPixelOffset(1, defWidth);

                int marginStart = ta.getDimensionPixelOffset(4, 0);
                int marginEnd = ta.getDimensionPixelOffset(3, 0);
                int marginTop = ta.getDimensionPixelOffset(5, 0);
                int marginBottom = ta.getDimensionPixelOffset(2, 0);

                // One shared padding value is the fallback for each side, and a side-specific
                // attribute overrides it; e.g. padding 8px with only an end padding of 4px gives
                // 8, 4, 8, 8 for start, end, top and bottom.
                int defPadding = ta.getDimensionPixelOffset(6, 0);
                int padStart = ta.getDimensionPixelOffset(9, defPadding);
                int padEnd = ta.getDimensionPixelOffset(8, defPadding);
                int padTop = ta.getDimensionPixelOffset(10, defPadding);
                int padBottom = ta.getDimensionPixelOffset(7, defPadding);

                int iconBackground = ta.getResourceId(0, 0);
                // Falls back to a fixed style, so the label always gets a text appearance when
                // attributes are present.
                int textAppearance = ta.getResourceId(12, R.style.HaCon_Widget_ComplexToggle_Text);

                if (iconView != null) {
                    LinearLayout.LayoutParams iconLp = (LayoutParams) iconView.getLayoutParams();
                    iconLp.height = iconHeight;
                    iconLp.width = iconWidth;
                    // setMargins and setPadding take left, top, right, bottom, so in right-to-left
                    // mode start values go to the right side and end values to the left; e.g.
                    // start 16 and end 4 become left 4 and right 16.
                    if (AndroidUtils.isRtl(getContext())) {
                        iconLp.setMargins(marginEnd, marginTop, marginStart, marginBottom);
                        iconView.setPadding(padEnd, padTop, padStart, padBottom);
                    } else {
                        iconLp.setMargins(marginStart, marginTop, marginEnd, marginBottom);
                        iconView.setPadding(padStart, padTop, padEnd, padBottom);
                    }
                    // Reassigning the layout params makes the new size and margins take effect in
                    // the next layout pass.
                    iconView.setLayoutParams(iconLp);
                    // 0 means no background attribute was given, and the icon's existing
                    // background is then left alone.
                    if (iconBackground != 0) {
                        iconView.setBackgroundResource(iconBackground);
                    }
                }

                if (textView != null) {
                    ViewUtils.setTextAppearance(textView, textAppearance);
                }
            } finally {
                ta.recycle();
            }
        }
    }

    public void setText(@StringRes int textRes) {
        if (textView != null) {
            // Resource id 0 clears the text; the label is only ever made visible here, never
            // hidden, so clearing keeps its current visibility.
            textView.setText(textRes != 0 ? getContext().getText(textRes) : null);
            if (textRes != 0) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
            // Only a non-empty text makes the label visible; null or empty text leaves its
            // visibility unchanged.
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setImageResource(@DrawableRes int iconRes) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isChecked() {
        // The checked state has no field of its own; it is the view's selected flag.
        return isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        // Routed through setCheckedState, so selection changes from any caller also update the
        // label and reach the listener.
        setCheckedState(selected);
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedState(checked);
    }

    private void setCheckedState(boolean checked) {
        // Calls the parent implementation directly; calling this class's setSelected here would
        // loop back into setCheckedState.
        super.setSelected(checked);
        if (textView != null) {
            textView.setSelected(checked);
        }

        // The listener fires on every call, even when the state does not change; e.g.
        // setChecked(true) twice notifies twice.
        if (checkedChangeListener != null) {
            checkedChangeListener.onToggleChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public boolean performClick() {
        // The state flips before the click listener runs, so a click listener already sees the new
        // checked state.
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnToggleChangedListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

}
