/*
 * Builds an animator that slides the view from its current vertical offset back to 0, with the
 * duration read from an integer resource through the owner's context. A view offset by -200 pixels
 * moves down to its laid-out position.
 */
package de.talnolor.maps.screen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.android.arriva.R;
import de.talnolor.ui.animation.AnimatorProvider;

class RestoreEnterAnimation implements AnimatorProvider {
    final MapScreen owner;
    private final View view;

    public RestoreEnterAnimation(MapScreen owner, @NonNull View view) {
        this.owner = owner;
        this.view = view;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        float end = this.view.getTranslationY();
        return ObjectAnimator.ofFloat(this.view, "translationY",
                end, 0).setDuration(
                owner.getContext().getResources().getInteger(R.integer.haf_duration_request_restore_enter));
    }
}
