/*
 * Shows a menu resource as a bottom-sheet dialog. onCreateView inflates a layout that holds a
 * NavigationView, fills it with the menu given to the constructor, and routes item taps through
 * BottomSheetItemSelectedListener to the listener passed in.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.arriva.R;

public class BottomSheetMenuFragment extends BottomSheetDialogFragment {

  @MenuRes
  private int menuRes;
  @Nullable
  NavigationView.OnNavigationItemSelectedListener itemSelectedListener;


  public BottomSheetMenuFragment(@MenuRes int menuRes,
      @Nullable NavigationView.OnNavigationItemSelectedListener listener) {
    this.menuRes = menuRes;
    this.itemSelectedListener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);
    NavigationView navigationView = (NavigationView) view.findViewById(R.id.navigation_view);

    // If the layout has no view with this id, the view is still returned, but it shows no menu.
    if (navigationView != null) {
      // Passing null removes the view's icon tint, so menu icons keep their own colours.
      navigationView.setItemIconTintList(null);
      navigationView.inflateMenu(menuRes);
      navigationView
          .setNavigationItemSelectedListener(new BottomSheetItemSelectedListener(this));
    }
    return view;
  }

}
