/*
 * Keeps every pane in the container at an equal share of the scroll view's width. On each layout
 * pass, once the scroll view is ready, it divides the view width by the visible pane count. Only
 * when that width changes does it resize all pane views and jump, without animation, so the last
 * visible panes fill the view.
 */
package de.talnolor.app.tablet;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabletContentManager owner;

    LayoutWidthListener(TabletContentManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.scrollView.isLayoutReady()) {
            if (owner.visiblePanes == 0) {
                owner.paneWidth = 0;
            }
            else if (owner.paneWidth != owner.scrollView.getWidth() / owner.visiblePanes) {
                owner.paneWidth = owner.scrollView.getWidth() / owner.visiblePanes;

                // apply fixed width to all panes
                for (int i = 0; i < owner.container.getChildCount(); i++) {
                    View child = owner.container.getChildAt(i);
                    ViewGroup.LayoutParams params = child
                            .getLayoutParams();
                    params.width = owner.paneWidth;
                    child.setLayoutParams(params);
                }
                owner.scrollView.abortScroll();
                // Example: 5 panes, 2 visible, view width 800 gives paneWidth 400 and scroll x
                // (5-2)*400 = 1200.
                owner.scrollView.scrollToPosition(
                        (owner.container.getChildCount() - owner.visiblePanes)
                                * owner.paneWidth, 0, false);
            }
        }
    }
}
