package de.talnolor.app.menu.builder;

import android.content.Context;

import de.talnolor.android.arriva.R;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.TalnolorBottomNavigationProvider;
import de.talnolor.app.menu.TalnolorDrawerProvider;

/**
 * Builds the app's navigation menu of a kind: "drawer" (the side drawer) or "bottom" (the bottom
 * bar), each from its tag, title and icon arrays.
 */
public class MenuProviderBuilder {

    private final Context context;
    private final String type;

    public MenuProviderBuilder(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public NavigationMenuProvider build() {
        if ("bottom".equals(type)) {
            return new TalnolorBottomNavigationProvider(R.array.haf_bottom_nav_stacknames, R.array.haf_bottom_nav_titles, R.array.haf_bottom_nav_icons) {
            };
        }
        return new TalnolorDrawerProvider(R.array.haf_nav_stacknames, R.array.haf_nav_titles, R.array.haf_nav_icons) {
        };
    }
}
