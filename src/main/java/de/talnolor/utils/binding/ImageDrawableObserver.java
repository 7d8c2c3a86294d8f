/*
 * Observer that puts each emitted Drawable into an ImageView; a null value is passed on to
 * setImageDrawable, which clears the image.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

final class ImageDrawableObserver implements Observer<Drawable> {
    final ImageView view;

    ImageDrawableObserver(ImageView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
