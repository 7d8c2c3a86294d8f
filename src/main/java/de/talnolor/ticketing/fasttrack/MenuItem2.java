/*
 * Common tappable row: settings arrive through setValue, setDrawable and setInt, createView
 * inflates the row and applies them, and updateSublabel can rewrite the sublabel later because its
 * view is kept. Label, icons, background, color and gravity are read only while the view is built,
 * so they must be set before createView. The date, time and choice rows build on this by pushing a
 * new SubLabel and then calling updateSublabel.
 */
package de.talnolor.ticketing.fasttrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.ViewUtils;

public class MenuItem2 extends DialogScreenItem {
    protected final Context context;
    private String label;
    private String variable;
    private String sublabel;
    /**
     * Held from createView so the sublabel can change after the view exists; null until then.
     */
    private TextView sublabelView;
    private String nextKey;
    private Drawable iconLeft;
    private Drawable iconRight;
    private Drawable background;
    /**
     * Boxed so null can mean not set, leaving the layout's own color and gravity untouched.
     */
    private Integer textColor;
    private Integer gravity;

    public MenuItem2(Context context) {
        super();
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.haf_fasttrack_dialogscreenitem_menuitem, null, false);

        TextView labelView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (labelView != null) {
            styleLabel(labelView);
            if (!TextUtils.isEmpty(label)) {
                labelView.setText(label);
            }
            else
                labelView.setVisibility(View.GONE);
        }

        // If the layout has no sublabel child, updateSublabel does nothing.
        sublabelView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_sublabel);
        updateSublabel();

        ImageView iconLeftView = (ImageView) v.findViewById(R.id.fasttrack_dialogscreenitem_iconleft);
        if (iconLeftView != null) {
            // An absent drawable hides its icon view rather than leaving an empty slot.
            if (iconLeft != null) {
                iconLeftView.setImageDrawable(iconLeft);
            }
            else {
                iconLeftView.setVisibility(View.GONE);
            }
        }

        ImageView iconRightView = (ImageView) v.findViewById(R.id.fasttrack_dialogscreenitem_iconright);
        if (iconRightView != null) {
            if (iconRight != null) {
                iconRightView.setImageDrawable(iconRight);
            }
            else {
                iconRightView.setVisibility(View.GONE);
            }
        }

        if (background != null) {
            ViewUtils.setBackground(v, background);
        }

        return v;
    }

    private void styleLabel(TextView view) {
        if (textColor != null)
            view.setTextColor(textColor);
        if (gravity != null)
            view.setGravity(gravity);
    }

    @Override
    public String getValue(ItemKey key) {
        // SubLabel, like every key besides these three, reads back as null.
        if (key == ItemKey.Variable)
            return variable;

        if (key == ItemKey.NextKey)
            return nextKey;

        if (key == ItemKey.Label)
            return label;

        return null;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Label) {
            this.label = value;
        }
        else if (key == ItemKey.SubLabel) {
            this.sublabel = value;
        }
        else if (key == ItemKey.Variable) {
            this.variable = value;
        }
        else if (key == ItemKey.NextKey) {
            this.nextKey = value;
        }
    }

    @Override
    public void setDrawable(ItemKey key, Drawable value) {
        // The base call is a no-op; keys other than these three are ignored.
        super.setDrawable(key, value);

        if (key == ItemKey.IconLeft)
            this.iconLeft = value;
        else if (key == ItemKey.IconRight)
            this.iconRight = value;
        else if (key == ItemKey.Background)
            this.background = value;
    }

    @Override
    public void setInt(ItemKey key, int value) {
        super.setInt(key, value);

        // Values are stored boxed, so passing 0 counts as set and is applied.
        if (key == ItemKey.TextColor)
            this.textColor = value;
        if (key == ItemKey.Gravity)
            this.gravity = value;
    }

    /**
     * Re-applies color and gravity each time, and shows the sublabel only when it is non-empty,
     * hiding it otherwise; before createView sublabelView is null and this does nothing.
     */
    protected void updateSublabel() {
        if (sublabelView != null) {
            styleLabel(sublabelView);
            if (!TextUtils.isEmpty(sublabel)) {
                sublabelView.setText(sublabel);
                sublabelView.setVisibility(View.VISIBLE);
            }
            else
                sublabelView.setVisibility(View.GONE);
        }
    }

}
