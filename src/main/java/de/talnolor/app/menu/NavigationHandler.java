package de.talnolor.app.menu;

import android.content.Context;

/**
 * Carries out the choice of a menu entry.
 */
public interface NavigationHandler {

    boolean performNavigation(Context context, String itemTag);
}
