package de.talnolor.ui.bottomnavigation;

import android.graphics.drawable.Drawable;

/**
 * A tab of the bottom bar: icon and title.
 */
public class BottomNavigationItem {

    final Drawable icon;
    final String title;

    public BottomNavigationItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
