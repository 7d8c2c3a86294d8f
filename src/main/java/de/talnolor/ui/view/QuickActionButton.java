/*
 * Quick-action button that inflates one of two layouts into itself: either a single Button with a
 * top drawable, or an icon view plus a text view with optional dividers. The choice is copied from
 * the static QuickactionView.textRightLayout flag during construction, so that flag has to be set
 * before the button is created. Changing it later does not affect existing buttons. After that,
 * every call touches only the widgets of the chosen layout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

public class QuickActionButton extends RelativeLayout {
    /**
     * used with the default layout
     */
    private Button button;

    /**
     * used with the text-right layout
     */
    private ImageView iconView;
    private TextView textView;
    /**
     * Fixed per instance at construction; it decides which widget fields are assigned.
     */
    private boolean textRightLayout;

    public QuickActionButton(Context context) {
        super(context);
        initialize(null);
    }

    public QuickActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public QuickActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        setClickable(true);

        textRightLayout = QuickactionView.textRightLayout;
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(!textRightLayout ? R.layout.haf_button_quickaction : R.layout.haf_button_quickaction_text_right, this, true);

        if (textRightLayout) {
            iconView = findViewById(R.id.quickaction_button_icon);
            textView = findViewById(R.id.quickaction_button_text);
        } else {
            button = findViewById(R.id.quickaction_button);
        }

        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.QuickActionButton, 0, 0);
        try {
            if (textRightLayout) {
                // In both layouts, index 0 holds the icon and index 1 the label.
                iconView.setImageDrawable(typedArray.getDrawable(0));
                textView.setText(typedArray.getText(1));
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(null, typedArray.getDrawable(0), null, null);
                button.setText(typedArray.getText(1));
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Takes a drawable resource id. In the default layout it becomes the button's top drawable,
     * and 0 for the other sides leaves them without one.
     */
    public void setImageDrawable(int drawable) {
        if (textRightLayout) {
            iconView.setImageResource(drawable);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        }
    }

    /**
     * The divider views are looked up only in the text-right layout; in the default layout both
     * divider methods do nothing.
     */
    public void setVerticalDivider(boolean show) {
        if (textRightLayout) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_vertical_divider), show);
        }
    }

    public void setHorizontalDivider(boolean show) {
        if (textRightLayout) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_horizontal_divider), show);
        }
    }
}
