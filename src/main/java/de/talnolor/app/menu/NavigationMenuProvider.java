/*
 * Defines objects that build an activity's navigation menu view, announce item selection by tag
 * and report a drawer width. Every implementation must also be Parcelable.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

public interface NavigationMenuProvider extends Parcelable {

    String INTENT_EXTRA_DRAWER = "de.talnolor.app.menu.drawer";

    View getNavigationMenu(Activity activity, MenuActionDelegate menuActionDelegate);

    void onItemSelected(Context context, String tag);

    int getDrawerWidth(Context context);

}
