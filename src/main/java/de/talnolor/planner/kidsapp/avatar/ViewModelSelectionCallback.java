/*
 * Forwards a tapped avatar from the selection grid to the shared view model. The view model makes
 * it the pending avatar and updates hasChanges, and nothing is persisted until saveSelection runs.
 */
package de.talnolor.planner.kidsapp.avatar;

class ViewModelSelectionCallback implements AvatarSelectionCallback {
    final AvatarSelectionFragment fragment;
    final KidsAppAvatarViewModel viewModel;

    ViewModelSelectionCallback(AvatarSelectionFragment fragment, KidsAppAvatarViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onAvatarSelected(Avatar avatar) {
        viewModel.selectAvatar(avatar);
    }
}
