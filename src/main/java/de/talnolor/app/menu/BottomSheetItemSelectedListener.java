/*
 * Connects taps in the bottom-sheet menu's NavigationView to the fragment's optional listener, and
 * closes the sheet first.
 */
package de.talnolor.app.menu;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class BottomSheetItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

  final BottomSheetMenuFragment fragment;

  BottomSheetItemSelectedListener(BottomSheetMenuFragment bottomSheetMenuFragment) {
    fragment = bottomSheetMenuFragment;
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // The sheet is dismissed on every tap, even when no listener is set. With no listener the item
    // is reported as not handled (false).
    fragment.dismiss();
    return fragment.itemSelectedListener != null && fragment.itemSelectedListener.onNavigationItemSelected(item);
  }

}
