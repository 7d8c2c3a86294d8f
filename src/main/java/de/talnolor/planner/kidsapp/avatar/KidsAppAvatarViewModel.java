package de.talnolor.planner.kidsapp.avatar;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ae;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.planner.kidsapp.onboarding.OnboardingPageCompletion;
import de.talnolor.utils.binding.InitialValueLiveData;

import java.util.List;

/**
 * Keeps the avatar being edited (pending) apart from the stored one (saved). hasChanges tracks
 * whether the two differ.
 */
public class KidsAppAvatarViewModel extends ViewModel implements OnboardingPageCompletion {

    @NonNull
    private final ae<Avatar> pendingAvatar = new ae<>();
    @NonNull
    private final ae<Avatar> savedAvatar = new ae<>();
    @NonNull
    private final ae<List<Avatar>> avatars = new ae<>();
    @NonNull
    private final ae<Boolean> hasChanges = new InitialValueLiveData<>(false);
    @NonNull
    private final LiveData<Drawable> icon;
    @NonNull
    private AvatarStore avatarStore;

    /**
     * Order matters here. selectAvatar reads savedAvatar.getValue(), so savedAvatar is handled
     * before the first selection.
     */
    public KidsAppAvatarViewModel(@NonNull AvatarStore avatarStore, @NonNull AvatarRepository avatarProvider) {
        this.avatarStore = avatarStore;
        this.icon = Transformations.a(pendingAvatar, new AvatarIconFunction(this));
        avatars.b(avatarProvider.getAvatars());
        savedAvatar.b(initialAvatar(avatarProvider));
        selectAvatar(savedAvatar.getValue());
    }

    @NonNull
    private Avatar initialAvatar(AvatarRepository avatarProvider) {
        // A stored avatar wins. Otherwise the repository default, which is the first configured
        // entry, is used.
        return avatarStore.hasAvatar() ? avatarStore.loadAvatar() : avatarProvider.getDefaultAvatar();
    }

    /**
     * Avatars are compared by name, not by identity. With no saved avatar, any selection counts as
     * a change.
     */
    void selectAvatar(@NonNull Avatar avatar) {
        pendingAvatar.b(avatar);
        hasChanges.b(savedAvatar.getValue() == null || !avatar.getName().equals((savedAvatar.getValue().getName())));
    }

    public void revertSelection() {
        hasChanges.b(false);
        pendingAvatar.b(savedAvatar.getValue());
    }

    /**
     * Does nothing while no avatar is pending.
     */
    public void saveSelection() {
        if (pendingAvatar.getValue() != null) {
            avatarStore.saveAvatar(pendingAvatar.getValue());
            savedAvatar.b(pendingAvatar.getValue());
            hasChanges.b(false);
        }
    }

    /**
     * The avatar page never blocks onboarding. Each call builds a new instance created with true.
     */
    @Override
    @NonNull
    public LiveData<Boolean> getPageInputComplete() {
        return new InitialValueLiveData<>(true);
    }

    public ae<Avatar> getPendingAvatar() {
        return pendingAvatar;
    }

    public LiveData<Avatar> getSavedAvatar() {
        return savedAvatar;
    }

    public LiveData<Drawable> getIcon() {
        return icon;
    }

    public ae<Boolean> getHasChanges() {
        return hasChanges;
    }

    public ae<List<Avatar>> getAvatars() {
        return avatars;
    }

}
