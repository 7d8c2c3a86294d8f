/*
 * Dispatches the user's choice from the image menu. Choosing from the built-in set opens
 * AvatarSelectionFragment, while camera and gallery start helpers that report back through the
 * PhotoCallback methods in this class. A finished photo goes from onPhotoReady to
 * controller.applyBitmap and on into the view model. It becomes the pending avatar there but is
 * not saved.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.nav.Screen;
import de.talnolor.utils.EmojiImagePicker;
import de.talnolor.utils.PhotoCallback;
import de.talnolor.utils.PhotoShooter;

/**
 * Handles the selection of a method to pick or create a new avatar image.
 * Redirects to {@link AvatarSelectionFragment} or activity to access
 * gallery or camera.
 *
 * @see AvatarImageController
 */
class AvatarImageMenuListener implements NavigationView.OnNavigationItemSelectedListener, PhotoCallback {

    final AvatarImageController controller;
    private final Screen screen;

    public AvatarImageMenuListener(AvatarImageController controller, Screen screen) {
        this.controller = controller;
        this.screen = screen;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.kidsapp_action_choose_avatar) {
            openAvatarSelection();
        } else if (itemId == R.id.kidsapp_action_camera) {
            takePhoto();
        } else if (itemId == R.id.kidsapp_action_gallery) {
            pickFromGallery();
        }
        // Returns true for every item, including ids that match no branch above; those do nothing.
        return true;
    }

    private void openAvatarSelection() {

        // The new screen gets the same view model, so choosing an avatar there changes the pending
        // avatar that the edit screen shows.
        controller.screen.getActivity().showScreenWithMode(new AvatarSelectionFragment(controller.screen, screen, controller.viewModel), screen, 7);
    }

    protected void takePhoto() {
        // The camera path and the gallery path apply the same mask drawable to the resulting
        // image.
        Drawable emojiMask = ContextCompat.getDrawable(controller.screen.getContext(), R.drawable.haf_emoji_mask);
        // Passing this as the callback is what routes the result to onPhotoReady or onPhotoFailed.
        PhotoShooter photoShooter = new PhotoShooter(controller.screen.getActivity(), this, emojiMask);
        photoShooter.launchCameraSafely();
    }

    protected void pickFromGallery() {
        new EmojiImagePicker(controller.screen.getActivity(), this).setMask(R.drawable.haf_emoji_mask).start();
    }

    @Override
    public void onPhotoReady(Bitmap bitmap) {
        controller.applyBitmap(bitmap);
    }

    @Override
    public void onPhotoFailed() {
        // A failure only shows a toast and writes a log entry; the pending avatar keeps its value.
        Toast.makeText(controller.screen.getContext(), R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG).show();
        Log.e("KidsAppAvatar", "cant take photo");
    }
}
