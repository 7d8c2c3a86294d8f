package de.talnolor.ui.view;

import android.support.transition.Scene;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

/**
 * After the first layout pass of a new scene, stops listening and has the layout's parent measured again, since
 * the scenes of a {@link MagicalTransitionLayout} may differ in height.
 */
class SceneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MagicalTransitionLayout owner;
    final Scene scene;

    SceneLayoutListener(MagicalTransitionLayout owner, Scene scene) {
        this.owner = owner;
        this.scene = scene;
    }

    @Override
    public void onGlobalLayout() {
        scene.getSceneRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewParent parent = owner.getParent();
        if (parent != null) parent.requestLayout();
    }
}
