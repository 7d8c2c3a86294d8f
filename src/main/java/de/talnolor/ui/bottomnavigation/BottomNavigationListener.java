/*
 * Told when the tab at a given position is selected, unselected or reselected, each time with a
 * context.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;

public interface BottomNavigationListener {

    void onTabSelected(Context context, int position);

    void onTabUnselected(Context context, int position);

    void onTabReselected(Context context, int position);
}
