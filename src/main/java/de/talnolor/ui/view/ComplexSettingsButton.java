/*
 * Variant of ComplexButton that inflates a different layout but shares all attribute handling,
 * setters and visibility rules. Its inflateViews override runs from the parent's constructor path,
 * so it must assign all four child fields, which it does with the same ids.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.arriva.R;

public class ComplexSettingsButton extends ComplexButton {

    public ComplexSettingsButton(Context context) {
        super(context);
    }

    public ComplexSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComplexSettingsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_settings_button, this, true);

        leftIcon = findViewById(R.id.image_complex_left_icon);
        titleView = findViewById(R.id.text_complex_title);
        summaryView = findViewById(R.id.text_complex_summary);
        rightIcon = findViewById(R.id.image_complex_right_icon);
    }

}
