/*
 * Maps an avatar to its drawable and a null avatar to a null drawable, so an observer can show no
 * picture.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.core.util.Function;
import android.graphics.drawable.Drawable;

/**
 * The picture of an avatar; no avatar has none.
 */
class AvatarIconFunction implements Function<Avatar, Drawable> {

    final KidsAppAvatarViewModel viewModel;

    AvatarIconFunction(KidsAppAvatarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Drawable apply(Avatar avatar) {
        return avatar != null ? avatar.getDrawable() : null;
    }
}
