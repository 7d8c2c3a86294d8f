/*
 * Checkbox row for a dialog screen: label and variable arrive through setValue, createView
 * inflates the row, and a CheckItemListener copies each toggle back into the checked field so
 * isChecked reflects the user's choice.
 */
package de.talnolor.ticketing.fasttrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class CheckItem extends DialogScreenItem {
    private final Context context;
    private String label;
    private String variable;
    /**
     * Starts false; set it before createView to preselect the box, since later calls only change
     * this field and not a view that is already built.
     */
    private boolean checked;

    public CheckItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.haf_fasttrack_dialogscreenitem_checkitem, null, false);

        TextView labelView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (labelView != null) {
            // An empty or null label hides the label view instead of leaving blank space.
            if (!TextUtils.isEmpty(label)) {
                labelView.setText(label);
            }
            else
                labelView.setVisibility(View.GONE);
        }

        CheckBox checkBox = (CheckBox) v.findViewById(R.id.fasttrack_dialogscreenitem_checkbox);
        if (checkBox != null) {
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CheckItemListener(this));
        }

        return v;
    }


    @Override
    public String getValue(ItemKey key) {
        // Only Variable can be read back; Label is write-only and every other key yields null.
        if (key == ItemKey.Variable)
            return variable;

        return null;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Label) {
            this.label = value;
        }
        else if (key == ItemKey.Variable) {
            this.variable = value;
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

}
