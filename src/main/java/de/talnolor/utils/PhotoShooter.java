/*
 * Takes a photo with an external camera app and delivers it as a bitmap sampled down toward a
 * requested size. launchCamera registers this object as an activity result listener on the app,
 * points the camera at a fixed cache file through a FileProvider URI and starts it with request
 * code 99; onActivityResult, matching that code, unregisters, decodes the file with power-of-two
 * downsampling, rotates it by its EXIF orientation, applies the optional overlay mask, deletes the
 * file and reports to the PhotoCallback. Failure paths before the camera starts also unregister. A
 * cancelled capture produces no callback.
 */
package de.talnolor.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import de.talnolor.app.ActivityResultCallback;
import de.talnolor.app.permission.CameraPermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.app.TalnolorBaseApp;

import java.io.File;
import java.io.IOException;

public class PhotoShooter implements ActivityResultCallback {
    private final TalnolorBaseApp app;
    private PhotoCallback callback;
    private Drawable overlay;

    /**
     * Target decode size; the chosen sample size keeps the decoded image at least this large in
     * both dimensions.
     */
    private final int reqWidth;
    private final int reqHeight;

    public PhotoShooter(TalnolorBaseApp app, PhotoCallback callback, int reqWidth, int reqHeight) {
        this.app = app;
        this.callback = callback;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    /**
     * The overlay's intrinsic pixel size becomes the requested decode size, so the photo is
     * sampled to roughly the size of the mask.
     */
    public PhotoShooter(@NonNull TalnolorBaseApp app, @NonNull PhotoCallback callback, @NonNull Drawable overlay) {
        this(app, callback, overlay.getIntrinsicWidth(), overlay.getIntrinsicHeight());
        this.overlay = overlay;
    }

    public void launchCamera() {
        // Registration comes before the launch so the result cannot arrive unobserved; each early
        // return below has to undo it.
        app.addActivityResultListener(this); // register this as activity result callback at app

        File cameraOut = getTempImageFile();
        if (cameraOut == null) {
            app.removeActivityResultListener(this);
            callback.onPhotoFailed();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(app, AndroidUtils.getFileProviderAuthority(), cameraOut);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // On API 16+ the URI is also set as ClipData so the read and write grant flags reach the
        // camera app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setClipData(ClipData.newRawUri(null, uri));
        }
        // Checked before starting, so a device without a camera app fails through the callback
        // instead of throwing ActivityNotFoundException.
        if (app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            // no app to handle photo intent found
            app.removeActivityResultListener(this);
            callback.onPhotoFailed();
        } else {
            app.startActivityForResult(intent, 99);
        }
    }

    /**
     * If launching throws SecurityException, camera permission is requested, and
     * PhotoShooterPermissionListener calls launchCamera again once everything is granted; a denial
     * ends without any callback.
     */
    public void launchCameraSafely() {
        try {
            launchCamera();
        } catch (SecurityException ex) {
            CameraPermissionChecker cameraChecker = new CameraPermissionChecker(app);
            PermissionRequester permissionRequester = new PermissionRequester(app, app, cameraChecker, null, new PhotoShooterPermissionListener(this));
            permissionRequester.checkPermissions();
        }
    }

    private File getTempImageFile() {
        // Launch and result both derive the same path, so each capture overwrites the previous
        // file and two overlapping captures would share it.
        File cacheDir = new File(app.getCacheDir(), "sharedCache");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
        }
        return new File(cacheDir, "camera_import.jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99) {
            app.removeActivityResultListener(this); // unregister from app for activity result

            // RESULT_CANCELED matches neither branch and reports nothing; any other code besides
            // RESULT_OK is reported as a failure.
            if (resultCode == Activity.RESULT_OK) {
                File cameraOut = getTempImageFile();
                if (cameraOut == null) {
                    callback.onPhotoFailed();
                    return;
                }
                Bitmap origImage = decodeScaledBitmap(cameraOut);

                if (origImage == null) {
                    callback.onPhotoFailed();
                } else {
                    origImage = applyExifRotation(cameraOut, origImage);

                    origImage = applyOverlay(origImage);
                    // The file is deleted only on success; after a decode failure it stays until
                    // the next capture overwrites it.
                    cameraOut.delete();

                    callback.onPhotoReady(origImage);
                }

            } else if (resultCode != Activity.RESULT_CANCELED) {
                callback.onPhotoFailed();
            }
        }
    }

    /**
     * Rotates by 90, 180 or 270 degrees according to the EXIF orientation; mirrored and transposed
     * orientations are left as they are. Unreadable EXIF data returns the image unrotated.
     */
    @Nullable
    private Bitmap applyExifRotation(File cameraOut, Bitmap origImage) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(cameraOut.getAbsolutePath());
        } catch (IOException e) {
            Log.e("PhotoShooter", "Cannot read exif data", e);
            return origImage;
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                origImage = rotateBitmap(origImage, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                origImage = rotateBitmap(origImage, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                origImage = rotateBitmap(origImage, 270);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                break;
        }
        return origImage;
    }

    /**
     * Only the overlay constructor sets overlay; the mask is built by BitmapUtils from the overlay
     * drawn into a bitmap.
     */
    @Nullable
    private Bitmap applyOverlay(Bitmap bitmap) {
        if (overlay != null) {
            Bitmap overlayBitmap = BitmapUtils.drawableToBitmap(overlay);
            return BitmapUtils.createMaskedBitmap(app, bitmap, overlayBitmap, null);
        }
        return bitmap;
    }

    /**
     * Two-pass decode: the first pass fills only outWidth and outHeight, the second decodes with
     * the computed inSampleSize. Returns null when the file cannot be decoded, which the caller
     * reports as a failure.
     */
    @Nullable
    private Bitmap decodeScaledBitmap(File cameraOut) {
        Bitmap origImage;// check size of image (load only bounds)
        BitmapFactory.Options imgOpt = new BitmapFactory.Options();
        imgOpt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraOut.getAbsolutePath(), imgOpt);

        // determine sample size to shrink photo
        // only use power of 2 samplesizes
        imgOpt.inSampleSize = calculateSampleSize(imgOpt, reqHeight, reqWidth);
        imgOpt.inJustDecodeBounds = false;

        origImage = BitmapFactory.decodeFile(cameraOut.getAbsolutePath(), imgOpt);
        return origImage;
    }

    /**
     * Returns a new filtered bitmap; at 90 and 270 degrees width and height swap.
     */
    private Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Doubles sampleSize while half the current sampled size still meets both targets. Example: a
     * 4000x3000 photo with target 1000x750 goes 1→2 (2000≥1000, 1500≥750), 2→4 (1000≥1000,
     * 750≥750), then stops at 500<1000, giving 4 and a 1000x750 decode. With positive targets and
     * unknown bounds (0) the result is 1.
     */
    private int calculateSampleSize(BitmapFactory.Options opt, int height, int width) {
        int sampleSize = 1;

        // search largest sampleSize that doesn't downscale image to less then reqWidth or reqHeight
        while ((opt.outHeight / 2) / sampleSize >= height
                && (opt.outWidth / 2) / sampleSize >= width) {
            sampleSize *= 2;
        }

        return sampleSize;
    }
}
