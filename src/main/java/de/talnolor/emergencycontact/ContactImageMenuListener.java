/*
 * Handles the contact-image bottom-sheet menu. The camera item starts a PhotoShooter and the
 * gallery item an EmojiImagePicker, both with the same mask drawable and with this object as the
 * photo callback. A finished photo goes to the controller's applyPhoto, and a failure shows a long
 * toast.
 */
package de.talnolor.emergencycontact;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.utils.EmojiImagePicker;
import de.talnolor.utils.PhotoCallback;
import de.talnolor.utils.PhotoShooter;

class ContactImageMenuListener implements NavigationView.OnNavigationItemSelectedListener, PhotoCallback {
    final ContactPhotoController controller;

    ContactImageMenuListener(ContactPhotoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.emergency_contact_action_camera) {
            openCamera();
        } else if (itemId == R.id.emergency_contact_action_gallery) {
            openGallery();
        }
        // Returns true for every item, including ids other than camera and gallery, which are
        // otherwise ignored.
        return true;
    }

    private void openCamera() {
        Drawable maskBitmap = ContextCompat.getDrawable(controller.activity.getContext(), R.drawable.haf_emoji_mask);
        PhotoShooter photoShooter = new PhotoShooter(controller.activity.getActivity(), this, maskBitmap);
        photoShooter.launchCameraSafely();
    }

    private void openGallery() {
        EmojiImagePicker imagePicker = new EmojiImagePicker(controller.activity.getActivity(), this);
        imagePicker.setMask(R.drawable.haf_emoji_mask).start();
    }

    @Override
    public void onPhotoReady(Bitmap photo) {
        // applyPhoto ignores a null bitmap, so a null photo here leaves the contact's image
        // unchanged.
        controller.applyPhoto(photo);
    }

    @Override
    public void onPhotoFailed() {
        Toast.makeText(controller.activity.getContext(), R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG).show();
    }
}
