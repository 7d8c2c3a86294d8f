/*
 * Radio row that is one member of a shared list acting as a group: the constructor joins the list,
 * and clicks and presets keep a single member checked, while getTag returns the tag only for the
 * checked member. A preset is matched against the item's own tag, so whichever of setTag and
 * setValue(Preset) runs second triggers the selection.
 */
package de.talnolor.ticketing.fasttrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

import java.util.List;

public class RadioItem extends DialogScreenItem {
    private final Context context;
    /**
     * Shared by reference among all members; may be null, in which case the item stands alone.
     */
    final List<RadioItem> group;
    private String label;
    private String variable;
    private RadioButton radioButton;
    private String preset;
    private volatile boolean checked;

    public RadioItem(Context context, List<RadioItem> group) {
        super();
        this.context = context;
        this.group = group;
        if (this.group != null)
            this.group.add(this);
        // The first item to join a group starts checked, so a group begins with a default choice.
        if (this.group != null && this.group.size() == 1)
            setChecked(true);
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.haf_fasttrack_dialogscreenitem_radioitem, null, false);

        TextView labelView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                labelView.setText(label);
            }
            else
                labelView.setVisibility(View.GONE);
        }

        radioButton = (RadioButton) v.findViewById(R.id.fasttrack_dialogscreenitem_radiobutton);
        if (radioButton != null) {
            radioButton.setOnClickListener(new RadioClickListener(this));
            // Pushes the stored flag into the newly inflated button, since checks made before
            // createView had no button to update.
            setChecked(checked);
        }

        return v;
    }


    @Override
    public String getValue(ItemKey key) {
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
        else if (key == ItemKey.Preset) {
            preset = value;
            applyPreset();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
        if (radioButton != null) {
            this.radioButton.setChecked(checked);
        }
    }

    @Override
    public String getTag() {
        // Unchecked members report null, so collecting tags over a group yields only the selected
        // item's value.
        return checked ? super.getTag() : null;
    }

    @Override
    public void setTag(String tag) {
        super.setTag(tag);
        applyPreset();
    }

    private void applyPreset() {
        String key = super.getTag();
        // Compares the raw tag through super.getTag, because this class's getTag returns null
        // while unchecked. Example: preset "B" and tag "B" uncheck all group members, then check
        // this one.
        if (key != null && preset != null && key.equals(preset)) {
            if (group != null) {
                for (RadioItem item : group) {
                    item.setChecked(false);
                }
            }
            setChecked(true);
        }
    }
}
