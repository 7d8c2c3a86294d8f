/*
 * Shows the avatar edit screen. It inflates a layout that holds the avatar image, an edit icon and
 * a save button, and fills the image and the save button's enabled state from the shared
 * KidsAppAvatarViewModel. It then attaches click listeners to those three views. Back navigation
 * goes through AvatarEditWarningHandler, which reads the same view model's hasChanges value to
 * decide whether to warn first.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;
import de.talnolor.nav.BaseScreen;
import de.talnolor.nav.Screen;

public class AvatarEditFragment extends BaseScreen {

    final KidsAppAvatarViewModel viewModel;
    AvatarImageController controller;
    Screen screen;

    private ImageView avatarIcon;
    private Button saveButton;
    private ImageView editIcon;

    /**
     * The warning handler is installed here, before any view exists, so back presses pass through
     * it for the whole life of the screen.
     */
    public AvatarEditFragment(AppContext appContext, Screen screen, KidsAppAvatarViewModel viewModel, AvatarImageController controller) {
        super(appContext);
        this.screen = screen;
        this.viewModel = viewModel;
        this.controller = controller;
        setScreenEventListener(new AvatarEditWarningHandler(this, screen));
        setTitle(getContext().getString(R.string.haf_kids_avatar_edit_screen_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_screen_avatar_edit, container, false);

        avatarIcon = rootView.findViewById(R.id.kidsapp_avatar_icon);
        saveButton = rootView.findViewById(R.id.kidsapp_avatar_save_button);
        editIcon = rootView.findViewById(R.id.kidsapp_avatar_edit_icon);

        // bindData runs before bindListeners, and both rely on the view fields found just above.
        bindData();
        bindListeners();

        return rootView;
    }

    private void bindData() {
        bindImage(avatarIcon, viewModel.getIcon());
        bindEnabled(saveButton, viewModel.getHasChanges());
    }

    private void bindListeners() {
        // Each view is checked for null because findViewById returns null when the layout lacks
        // that id. The image and the edit icon each get their own listener instance.
        if (avatarIcon != null) {
            avatarIcon.setOnClickListener(new AvatarEditClickListener(this));
        }
        if (editIcon != null) {
            editIcon.setOnClickListener(new AvatarEditClickListener(this));
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new AvatarSaveClickListener(this));
        }
    }


}
