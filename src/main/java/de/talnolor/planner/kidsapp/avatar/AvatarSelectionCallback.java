package de.talnolor.planner.kidsapp.avatar;

/**
 * Told which avatar was tapped in the avatar grid.
 */
public interface AvatarSelectionCallback {

    void onAvatarSelected(Avatar avatar);
}
