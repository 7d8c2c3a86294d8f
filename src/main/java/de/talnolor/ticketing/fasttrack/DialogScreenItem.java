/*
 * Base type for the rows of a dialog screen: string settings go through setValue and getValue by
 * ItemKey, drawables and ints go through no-op hooks that subclasses override, and the tag holds
 * the row's result value.
 */
package de.talnolor.ticketing.fasttrack;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class DialogScreenItem {
    public void setDrawable(ItemKey key, Drawable value) {
        // do nothing
    }

    public void setInt(ItemKey key, int value) {
        // do nothing
    }

    private String tag;

    public abstract View createView();
    public abstract String getValue(ItemKey key);
    public abstract void setValue(ItemKey key, String value);

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean onSelect() {
        return false;
    }

}
