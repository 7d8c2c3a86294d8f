package de.talnolor.ui.view;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIconProvider;

/**
 * A favourite place on the dial: its picture (or initials) and name. A null or unnamed item is an empty place.
 */
public class DialTakeMeThereItemView extends DialCenterView {

    private TakeMeThereItem item;

    public DialTakeMeThereItemView(Context context) {
        super(context);
    }

    public TakeMeThereItem getItem() {
        return item;
    }

    public void setItem(TakeMeThereItem item) {
        this.item = item;
        if (item == null || item.getName() == null) {
            setImage(android.R.drawable.ic_input_add);
            setTitle("");
            setContentDescription(getContext().getString(R.string.haf_descr_takemethere_add_item));
            return;
        }
        setTitle(item.getName());
        setImage(new TakeMeThereIconProvider(getContext()).getDrawable(item));
        setContentDescription(item.getName());
    }
}
