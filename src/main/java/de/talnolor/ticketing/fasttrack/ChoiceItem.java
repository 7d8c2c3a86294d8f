/*
 * Menu row offering one pick from a list: setOptions supplies parallel display and tag arrays,
 * onSelect opens a list dialog titled with the label, and getTag reports the tag at the selected
 * index.
 */
package de.talnolor.ticketing.fasttrack;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

public class ChoiceItem extends MenuItem2 {
    /**
     * -1 means no selection yet; createView falls back to index 0 when options exist.
     */
    int selected = -1;
    String[] items;
    private String[] values;

    public ChoiceItem(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View v = super.createView();
        if (selected < 0 && items != null && items.length > 0)
            selected = 0;
        if (selected >= 0) {
            setValue(ItemKey.SubLabel, items[selected]);
            updateSublabel();
        }
        return v;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Preset) {
            // Preset is matched against the tag values, not the display strings, and the loop does
            // not stop early, so with duplicates the last match wins; an unmatched preset leaves
            // selected unchanged.
            if (values != null)
                for (int i = 0; i < values.length; ++i)
                    if (TextUtils.equals(values[i], value))
                        selected = i;
        }
        else
            super.setValue(key, value);
    }

    public void setOptions(String[] items, String[] values) {
        this.items = items;
        this.values = values;
    }

    @Override
    public boolean onSelect() {
        if (items != null) {
            ChoiceClickListener listener = new ChoiceClickListener(this);
            new AlertDialog.Builder(context).setItems(items, listener).setTitle(getValue(ItemKey.Label)).show();
        }
        return true;
    }

    @Override
    public String getTag() {
        return selected >= 0 ? values[selected] : null;
    }
}
