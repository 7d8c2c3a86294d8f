/*
 * Click handler that opens the map bottom sheet inside a dialog, binding it to the toggle's
 * presenter and screen before showing it.
 */
package de.talnolor.maps.view;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import de.talnolor.maps.screen.MapPresenter;
import de.talnolor.maps.screen.BasicMapScreen;

class DefaultMapContentToggleClickListener implements View.OnClickListener {
    DefaultMapContentToggleClickListener(final DefaultMapContentToggle toggle) {
        this.toggle = toggle;
    }

    final DefaultMapContentToggle toggle;

    @Override
    public void onClick(final View clickedView) {
        final BasicMapScreen screen = toggle.screenRef != null ? toggle.screenRef.get() : null;
        final MapPresenter screenPresenter = toggle.presenterRef != null ? toggle.presenterRef.get() : null;

        if (screen == null || screenPresenter == null) return;

        final MapMaterialBottomSheet bottomsheet = new MapMaterialBottomSheet(toggle.getContext());

        bottomsheet.bind(screenPresenter, screen);

        final BottomSheetDialog dialog = new BottomSheetDialog(toggle.getContext());
        dialog.setContentView(bottomsheet);

        // The behavior is taken from the sheet's parent, which exists only after setContentView
        // has placed the sheet in the dialog, so this order matters.
        final BottomSheetBehavior bsb = BottomSheetBehavior.from((View) bottomsheet.getParent());

        // Measuring with unspecified specs gives the sheet's full natural height, which becomes
        // the peek height so the dialog opens with the whole sheet showing.
        bottomsheet.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        bsb.setPeekHeight(bottomsheet.getMeasuredHeight());

        dialog.show();
    }
}
