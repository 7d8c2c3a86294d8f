/*
 * One-shot layout listener that, once the selection dial is laid out, places the drag layout's
 * avatar over the dial's center child and resets it there. Screen coordinates are converted into
 * the drag layout's frame. The avatar is centered horizontally on the child, and its bottom edge
 * sits half the height of the child's first inner view below the child's top, or half the child's
 * own height when there is no inner view.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.view.CircularLayout;
import de.talnolor.utils.ViewUtils;

/**
 * Calculate position for and show the avatar via {@link DragAndDropLayout#setAvatarDefaultPosition}
 * @see android.view.ViewTreeObserver
 */
class DialRequestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DialRequestFragment owner;
    final CircularLayout layout;
    final DragAndDropLayout dragLayout;

    DialRequestLayoutListener(DialRequestFragment screen, CircularLayout selectionLayout, DragAndDropLayout dragLayout){
        this.owner = screen;
        this.layout = selectionLayout;
        this.dragLayout = dragLayout;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the calculation runs only for this layout pass;
        // versions below API 16 offer only the older removal method.
        if (Build.VERSION.SDK_INT < 16) {
            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        View view = layout.getCenterChild();

        if (view != null) {

            // get (first) inner view, if any
            View innerView = ViewUtils.getFirstChild(view);

            if (innerView != null) {
                // calculate top-left corner of child (inner view)
                int drop[] = new int[2];
                dragLayout.getLocationOnScreen(drop);
                int center[] = new int[2];
                view.getLocationOnScreen(center);
                // Example: drag layout at (0, 100), child at (300, 500), avatar 120 by 150, child
                // 200 wide, inner view 160 high, giving x = 300 - 0 - (120 - 200) / 2 = 340 and y
                // = 500 - 100 - 150 + 80 = 330. The halving uses integer division.
                float x = center[0] - drop[0] - (dragLayout.getAvatarView().getWidth() - view.getWidth()) / 2;
                float y = center[1] - drop[1] - dragLayout.getAvatarView().getHeight()
                        // keep "origin" (pos of avatar view) at the center of the child
                        + innerView.getHeight() / 2;
                dragLayout.setAvatarDefaultPosition(x, y);
                dragLayout.resetAvatar();
            } else {
                int drop[] = new int[2];
                dragLayout.getLocationOnScreen(drop);
                int center[] = new int[2];
                view.getLocationOnScreen(center);
                float x = center[0] - drop[0] - (dragLayout.getAvatarView().getWidth() - view.getWidth()) / 2;
                float y = center[1] - drop[1] - dragLayout.getAvatarView().getHeight()
                        // keep "origin" (pos of avatar view) at the center of the child
                        + view.getHeight() / 2;
                dragLayout.setAvatarDefaultPosition(x, y);
                dragLayout.resetAvatar();
            }
        }

        dragLayout.resetAvatar();
    }
}
