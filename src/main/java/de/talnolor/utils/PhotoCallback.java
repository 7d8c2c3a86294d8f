/*
 * Receives a PhotoShooter result: a finished bitmap, or a failure.
 */
package de.talnolor.utils;

import android.graphics.Bitmap;

public interface PhotoCallback {
    void onPhotoReady(Bitmap bmp);
    void onPhotoFailed();
}
