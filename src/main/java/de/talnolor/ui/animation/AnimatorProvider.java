package de.talnolor.ui.animation;

import android.animation.Animator;
import android.support.annotation.NonNull;

/**
 * Builds an animation when it is about to run, so it starts from the view's state at that moment.
 */
public interface AnimatorProvider {

    @NonNull
    Animator createAnimator();
}
