/*
 * Animation listener that clears the fragment's mapScreen reference once the fade-in it is
 * attached to ends; start and repeat are ignored.
 */
package de.talnolor.ui.planner.connectiondetails;

import android.view.animation.Animation;

/** Forgets the map once the details faded in again. */
class MapFadeInListener implements Animation.AnimationListener {

    final ConnectionDetailsFragment fragment;

    MapFadeInListener(ConnectionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared at the end rather than at the start, so mapScreen stays set while the fade-in
        // runs.
        fragment.mapScreen = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
