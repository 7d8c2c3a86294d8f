/*
 * Ties the shared avatar view model to navigation. It opens the edit screen, shows the bottom
 * sheet of image sources, and writes picked photos back into the view model as the pending avatar.
 * The edit screen, the menu listener and the selection screen all reach the view model and
 * AppContext through this one instance.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.app.menu.BottomSheetMenuFragment;
import de.talnolor.nav.Screen;

/**
 * Controller that defines the context of image picking for the kids app avatar.
 */
public class AvatarImageController {

    @NonNull
    final KidsAppAvatarViewModel viewModel;
    @NonNull
    final AppContext screen;

    public AvatarImageController(@NonNull AppContext screen, @NonNull KidsAppAvatarViewModel viewModel) {
        this.screen = screen;
        this.viewModel = viewModel;
    }

    public void openEditScreen(@NonNull Screen currentScreen) {
        AvatarEditFragment fd = new AvatarEditFragment(screen, currentScreen, viewModel, this);
        // Passes this controller into the fragment so the edit screen's actions use the same view
        // model.
        screen.getActivity().showScreenWithMode(fd, currentScreen, 7);
    }

    public void showImageMenu(FragmentManager fragmentManager, Screen currentScreen) {
        BottomSheetMenuFragment menu = new BottomSheetMenuFragment(R.menu.haf_kidsapp_edit_avatar_image_menu, new AvatarImageMenuListener(this, currentScreen));
        menu.show(fragmentManager, "editAvatarIconMenu");
    }

    public void openAvatarSelection(@NonNull Screen currentScreen) {
        // The pending avatar is persisted before the screen switch. If the store write fails, the
        // view model keeps its unsaved state.
        viewModel.saveSelection();
        screen.getActivity().showScreenWithMode(currentScreen, null, 9);
    }

    void applyBitmap(@Nullable Bitmap bitmap) {
        // A null bitmap is dropped silently and the pending avatar stays unchanged.
        if (bitmap != null) {
            viewModel.selectAvatar(new Avatar(new BitmapDrawable(screen.getContext().getResources(), bitmap)));
        }

    }
}
