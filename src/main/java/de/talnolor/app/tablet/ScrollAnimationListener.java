/*
 * Ends a pane scroll animation: it turns user scrolling back on, posts the optional end action to
 * the UI thread, pads the map past the visible panes and asks the app to refresh its stack.
 */
package de.talnolor.app.tablet;

import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {
    final TabletContentManager owner;
    final Runnable onEnd;

    ScrollAnimationListener(TabletContentManager owner, Runnable onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.scrollView.setUserScrollEnabled(true);

        // onEnd is null when the scroll was started without an end action.
        if (onEnd != null) {
            owner.app.runOnUiThread(onEnd);
        }

        owner.applyMapOffset();
        owner.app.refreshStack();
    }
}
