/*
 * Builds an animator that moves the view up from its current vertical offset by its bottom
 * coordinate, with the duration read from an integer resource. With offset 0 and bottom 300,
 * translationY goes from 0 to -300, lifting the view's bottom edge to the parent's top.
 */
package de.talnolor.maps.screen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.animation.AnimatorProvider;

class RestoreExitAnimation implements AnimatorProvider {
    final MapScreen owner;
    private final View view;

    public RestoreExitAnimation(MapScreen owner, @NonNull View view) {
        this.owner = owner;
        this.view = view;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        float start = this.view.getTranslationY();
        return ObjectAnimator.ofFloat(this.view, "translationY",
                start, start - this.view.getBottom()).setDuration(
                owner.getContext().getResources().getInteger(R.integer.haf_duration_request_restore_exit));
    }
}
