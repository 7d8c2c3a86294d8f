/*
 * An Animation that scrolls the tablet pane row sideways: on its first frame it reads the current
 * scroll and the target position, then each frame moves linearly between the two by the
 * interpolated fraction.
 */
package de.talnolor.app.tablet;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import de.talnolor.nav.Screen;

/**
 * Scrolls the pane row so that the given pane is the first one in view (-1: the end).
 */
class AlternativeJourneysAdapter extends Animation {

    private final TabletContentScrollView scrollView;
    private final Screen overlay;
    private final int pane;
    private int from = -1;
    private int to;
    private AnimationListener listener;

    AlternativeJourneysAdapter(TabletContentScrollView scrollView, Screen overlay, int pane) {
        this.scrollView = scrollView;
        this.overlay = overlay;
        this.pane = pane;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A from of -1 means not measured yet, so positions are taken at the first frame, with the
        // layout as it is when the animation runs.
        if (from < 0) {
            from = scrollView.getScrollX();
            ViewGroup row = (ViewGroup) scrollView.getChildAt(0);
            View target = pane >= 0 && row != null && pane < row.getChildCount() ? row.getChildAt(pane) : null;
            // A pane of -1, one out of range or a missing pane gives the row end, e.g. row 2000
            // wide, view 800: to = 1200; with no row at all, 0.
            to = target != null ? target.getLeft() : row != null ? row.getWidth() - scrollView.getWidth() : 0;
        }
        // E.g. from 0, to 1200, interpolatedTime 0.5 scrolls to 600.
        scrollView.scrollTo(Math.round(from + (to - from) * interpolatedTime), 0);
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
        // Kept so getListener can hand the same listener back.
        this.listener = listener;
    }

    public AnimationListener getListener() {
        return listener;
    }
}
