/*
 * Dial adapter for the edit screen. It always reports a fixed number of slots, fills the first
 * ones with the stored items, adds one blank item after them as a slot for adding, and shows the
 * avatar image in the center. Every slot gets the edit highlighting and the edit-screen click
 * handlers, which replace the handlers the base adapter attaches.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;
import de.talnolor.data.takemethere.TakeMeThereItem;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.ui.view.TakeMeThereItemListener;

public class DialEditAdapter extends de.talnolor.planner.request.waehlscheibe.DialAdapter {

    @Nullable
    protected Drawable image;
    private int dialCount = 8;

    TakeMeThereItemListener clickListener = new DialEditClickListener(this);

    public DialEditAdapter(Context context, int dialCount) {
        super(context);
        this.dialCount = dialCount;
    }

    @Override
    public int getCount() {
        // The count ignores how many items are stored: with 5 items and a dialCount of 8 the dial
        // still has 8 slots, and items past dialCount are never shown.
        return this.dialCount;
    }

    @Override
    public Object getItem(int position) {
        // With 5 stored items, positions 0 to 4 return those items, position 5 returns a new empty
        // item, and positions 6 and 7 return null.
        if (position < super.getCount()) {
            return super.getItem(position);
        } else if (position == super.getCount()) {
            return new TakeMeThereItem();
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialTakeMeThereItemView displayView;

        if (position < super.getCount()) {
            displayView = (DialTakeMeThereItemView) super.getView(position, convertView, parent);
        } else {
            if (convertView != null) {
                displayView = (DialTakeMeThereItemView) convertView;
            } else {
                displayView = new DialTakeMeThereItemView(this.context);
            }
            // Slots past the stored items receive the blank item or null from getItem.
            displayView.setItem((TakeMeThereItem) getItem(position));
        }

        displayView.setHighlighting(DialHighlighting.HIGHLIGHTING_EDIT);
        displayView.setClickable(true);
        displayView.setOnClickListener(new NavigateScreen(this));
        displayView.setLongClickable(true);
        displayView.setOnLongClickListener(new NavigateListener(this));

        return displayView;
    }

    @Override
    public View getCenterView(View convertView, ViewGroup parent) {
        DialCenterView result;

        if (convertView == null) {
            result = new DialCenterView(this.context);
        } else {
            result = (DialCenterView) convertView;
        }

        // The center never shows the base adapter's selected item or current-position view, and
        // image stays null until setImage is called.
        result.setTitle("");
        result.setImage(image);

        result.setHighlighting(DialHighlighting.HIGHLIGHTING_EDIT);

        result.setOnClickListener(new NavigateActionHandler(this));

        result.setContentDescription(this.context.getString(R.string.haf_kids_descr_dial_edit_avatar));

        return result;
    }

    @MainThread
    public void setImage(Drawable image) {
        this.image = image;
        notifyDataSetChanged();
    }

}
