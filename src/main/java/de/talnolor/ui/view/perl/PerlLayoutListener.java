/*
 * After every global layout pass, this adds up the top of the view and of each ViewGroup ancestor
 * into one vertical offset. It hands that offset to the view so the walking dots keep their phase,
 * then has the stop marker recompute its height.
 */
package de.talnolor.ui.view.perl;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

class PerlLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PerlView view;

    PerlLayoutListener(PerlView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int os = view.getTop();
        ViewParent parent = view.getParent();
        // The loop stops at the first parent that is not a ViewGroup, so the sum covers only the
        // chain of ViewGroups above the view.
        while (parent instanceof ViewGroup) {
            os += ((ViewGroup)parent).getTop();
            parent = parent.getParent();
        }
        view.updateLayoutOffset(os);
        view.stopMarker.refreshHeight();
    }
}
