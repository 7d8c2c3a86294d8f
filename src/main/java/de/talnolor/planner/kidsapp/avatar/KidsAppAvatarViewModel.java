/*
 * Holds the avatar state for the edit flow: the saved avatar, the pending one the user is trying
 * out, the list of built-in avatars, a hasChanges flag and an icon derived from the pending
 * avatar. selectAvatar changes only the pending value. saveSelection writes the pending avatar
 * through AvatarStore and makes it the saved one, while revertSelection discards it. Screens
 * observe these LiveData objects rather than the store.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.planner.kidsapp.onboarding.OnboardingPageCompletion;
import de.talnolor.utils.binding.InitialValueLiveData;

import java.util.List;

public class KidsAppAvatarViewModel extends ViewModel implements OnboardingPageCompletion {

    @NonNull
    private final MutableLiveData<Avatar> pendingAvatar = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Avatar> savedAvatar = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<List<Avatar>> avatars = new MutableLiveData<>();
    /**
     * Constructed with false, so observers see no changes before the first selectAvatar call.
     */
    @NonNull
    private final MutableLiveData<Boolean> hasChanges = new InitialValueLiveData<>(false);
    @NonNull
    private final LiveData<Drawable> icon;
    @NonNull
    private AvatarStore avatarStore;

    public KidsAppAvatarViewModel(@NonNull AvatarStore avatarStore, @NonNull AvatarRepository avatarProvider) {
        this.avatarStore = avatarStore;
        // The icon follows pendingAvatar, so every selection or revert updates the displayed
        // image.
        this.icon = Transformations.map(pendingAvatar, new AvatarIconFunction(this));
        avatars.setValue(avatarProvider.getAvatars());
        // savedAvatar must be set before selectAvatar, which compares against it. Both then hold
        // the same avatar, and hasChanges ends up false.
        savedAvatar.setValue(initialAvatar(avatarProvider));
        selectAvatar(savedAvatar.getValue());
    }

    @NonNull
    private Avatar initialAvatar(AvatarRepository avatarProvider) {
        // Falls back to the repository's first avatar when nothing is stored or the stored entry
        // cannot be loaded, so the result is never null.
        Avatar stored = avatarStore.hasAvatar() ? avatarStore.loadAvatar() : null;
        return stored != null ? stored : avatarProvider.getDefaultAvatar();
    }

    void selectAvatar(@NonNull Avatar avatar) {
        pendingAvatar.setValue(avatar);
        // Changes are judged by name only. With saved "a", picking "b" sets true, and picking "a"
        // again sets false even if its image differs.
        hasChanges.setValue(savedAvatar.getValue() == null || !avatar.getName().equals((savedAvatar.getValue().getName())));
    }

    public void revertSelection() {
        // hasChanges is cleared before pendingAvatar is reset, so icon observers already see the
        // flag as false.
        hasChanges.setValue(false);
        pendingAvatar.setValue(savedAvatar.getValue());
    }

    public void saveSelection() {
        if (pendingAvatar.getValue() != null) {
            // If the store write fails, neither the saved avatar nor hasChanges changes, and the
            // user can try again.
            if (avatarStore.saveAvatar(pendingAvatar.getValue())) {
                savedAvatar.setValue(pendingAvatar.getValue());
                hasChanges.setValue(false);
            }
        }
    }

    @Override
    @NonNull
    public LiveData<Boolean> getPageInputComplete() {
        // Returns a new LiveData fixed at true on every call, so this page always reports its
        // input as complete.
        return new InitialValueLiveData<>(true);
    }

    public MutableLiveData<Avatar> getPendingAvatar() {
        return pendingAvatar;
    }

    public LiveData<Avatar> getSavedAvatar() {
        return savedAvatar;
    }

    public LiveData<Drawable> getIcon() {
        return icon;
    }

    public MutableLiveData<Boolean> getHasChanges() {
        return hasChanges;
    }

    public MutableLiveData<List<Avatar>> getAvatars() {
        return avatars;
    }

}
