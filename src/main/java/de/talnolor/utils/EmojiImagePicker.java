/*
 * Starts a content-picker request for an image and listens for its result through the app. It
 * decodes the chosen image and, if a mask is set, shapes the bitmap to it. It then reports the
 * bitmap or a failure to the callback. The listener is registered only for the time one request is
 * pending.
 */
package de.talnolor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.app.ActivityResultCallback;
import de.talnolor.app.TalnolorBaseApp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a picture from the gallery, shapes it with the mask and reports it through
 * PhotoCallback. A cancelled pick calls neither method.
 */
public class EmojiImagePicker implements ActivityResultCallback {

	/**
	 * Results that carry any other request code are ignored in onActivityResult.
	 */
	private static final int REQUEST_PICK_IMAGE = 98;

	private final TalnolorBaseApp app;
	private final PhotoCallback callback;
	private int maskRes;

	public EmojiImagePicker(TalnolorBaseApp app, PhotoCallback callback) {
		this.app = app;
		this.callback = callback;
	}

	public EmojiImagePicker setMask(int maskRes) {
		this.maskRes = maskRes;
		return this;
	}

	public void start() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The listener is registered before starting, so the result cannot arrive before anyone
		// listens.
		app.addActivityResultListener(this);
		try {
			app.startActivityForResult(intent, REQUEST_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			// no gallery or file picker on this device
			app.removeActivityResultListener(this);
			callback.onPhotoFailed();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK_IMAGE) {
			return;
		}
		// The listener is removed as soon as its own result arrives, so a later pick needs a new
		// start call.
		app.removeActivityResultListener(this);
		if (resultCode != Activity.RESULT_OK) {
			// A cancel stays silent, while any other non-OK code counts as a failure.
			if (resultCode != Activity.RESULT_CANCELED) {
				callback.onPhotoFailed();
			}
			return;
		}
		Bitmap image = null;
		if (data != null && data.getData() != null) {
			try (InputStream in = app.getContentResolver().openInputStream(data.getData())) {
				image = BitmapFactory.decodeStream(in);
			} catch (IOException | SecurityException e) {
				image = null;
			}
		}
		if (image == null) {
			callback.onPhotoFailed();
			return;
		}
		// A maskRes of 0 means no mask, and the decoded image is returned unchanged.
		Drawable mask = maskRes != 0 ? ContextCompat.getDrawable(app, maskRes) : null;
		if (mask != null) {
			// The image is scaled to cover the mask's size and kept only where the mask is opaque.
			image = BitmapUtils.createMaskedBitmap(app, image, BitmapUtils.drawableToBitmap(mask), null);
		}
		callback.onPhotoReady(image);
	}
}
