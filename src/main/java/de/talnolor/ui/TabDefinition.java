package de.talnolor.ui;

import android.support.v4.app.Fragment;

/**
 * A tab of a {@link de.talnolor.ui.view.TabHostView}: its id, title, icon and the fragment it shows.
 */
public class TabDefinition {

    private final String id;
    private final int titleRes;
    private final int iconRes;
    private final Fragment fragment;

    public TabDefinition(String id, int titleRes, int iconRes, Fragment fragment) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }

    public String getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
