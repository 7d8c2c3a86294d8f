/*
 * Hands a camera or gallery photo to the editor's actions as the favourite's bitmap. On failure it
 * shows a short toast and changes nothing.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.graphics.Bitmap;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.PhotoCallback;

/**
 * A photo from the camera or the gallery becomes the favourite's icon.
 */
class PhotoResultListener implements PhotoCallback {
    final TakeMeThereEditActions owner;

    PhotoResultListener(TakeMeThereEditActions owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoReady(Bitmap bmp) {
        owner.setBitmap(bmp);
    }

    @Override
    public void onPhotoFailed() {
        Toast.makeText(owner.app.getContext(), R.string.haf_takemethere_photo_error, Toast.LENGTH_SHORT).show();
    }
}
