package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs at the bottom of the screen. One tab is selected at a time; taps are reported to
 * the listener as selected, unselected or reselected.
 */
public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private String[] tags;
    private Drawable[] backgrounds;
    private ColorStateList[] textColors;
    private BottomNavigationListener listener;
    private int selected = -1;
    private int externalPosition = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomNavigationItem item) {
        items.add(item);
    }

    public BottomNavigationBar setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public BottomNavigationBar setBackgrounds(Drawable[] backgrounds) {
        this.backgrounds = backgrounds;
        return this;
    }

    public BottomNavigationBar setTextColors(ColorStateList[] textColors) {
        this.textColors = textColors;
        return this;
    }

    /**
     * Marks the tab at the position as the one shown by another activity; -1 for none.
     */
    public void setExternal(boolean external, int position) {
        externalPosition = external ? position : -1;
    }

    public void setTabSelectedListener(BottomNavigationListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the tabs from the added items.
     */
    public void initialise() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, items.get(i).icon, null, null);
            if (backgrounds != null && backgrounds[i] != null) {
                tab.setBackground(backgrounds[i]);
            }
            if (textColors != null && textColors[i] != null) {
                tab.setTextColor(textColors[i]);
            }
            tab.setTag(tags != null && i < tags.length ? tags[i] : null);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (externalPosition >= 0) {
            selectTab(externalPosition);
        }
    }

    /**
     * Selects the tab without telling the listener.
     */
    public void selectTab(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void clearSelection() {
        selectTab(-1);
    }

    @Override
    public void onClick(View tab) {
        int position = indexOfChild(tab);
        int previous = selected;
        if (position == previous) {
            if (listener != null) {
                listener.onTabReselected(getContext(), position);
            }
            return;
        }
        selectTab(position);
        if (listener != null) {
            if (previous >= 0) {
                listener.onTabUnselected(getContext(), previous);
            }
            listener.onTabSelected(getContext(), position);
        }
    }
}
