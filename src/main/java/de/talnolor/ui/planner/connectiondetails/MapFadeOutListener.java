/*
 * Animation listener that takes the given container out of the layout once the fade-out ends;
 * start and repeat do nothing.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.View;
import android.view.animation.Animation;

/** Hides the details once they faded out behind the map. */
class MapFadeOutListener implements Animation.AnimationListener {

    final ConnectionDetailsFragment fragment;
    private final View container;

    MapFadeOutListener(ConnectionDetailsFragment fragment, View container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the space the container took in its layout.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
