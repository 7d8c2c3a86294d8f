/*
 * Persists the chosen avatar as a bitmap in the shared bitmap store plus two preference entries:
 * the bitmap id and the avatar name. Saving writes the new bitmap first and only then replaces the
 * stored id. Loading rebuilds an Avatar from both entries with the repository's help.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.storage.BitmapStore;
import de.talnolor.storage.PreferenceManager;
import de.talnolor.storage.PreferenceStore;
import de.talnolor.utils.BitmapUtils;

public class AvatarStore {

    private final PreferenceStore preferences = PreferenceManager.getStore("AvatarStore");
    private final BitmapStore bitmapCache = PreferenceManager.getBitmapStore();
    private static final String KEY_AVATAR_IMAGE_ID = "KEY_AVATAR_IMAGE_ID";
    private static final String KEY_AVATAR_NAME = "KEY_AVATAR_NAME";
    @NonNull
    private final AvatarRepository avatarProvider;

    public AvatarStore(@NonNull AvatarRepository avatarProvider) {
        this.avatarProvider = avatarProvider;
    }

    public boolean saveAvatar(@NonNull Avatar avatar) {
        boolean success;
        // The drawable is rendered to a bitmap, so every avatar, built-in or photo, is stored the
        // same way.
        int id = bitmapCache.save(BitmapUtils.drawableToBitmap(avatar.getDrawable()));

        // An id of zero or less counts as a failed save; the preferences and the old bitmap are
        // then left untouched.
        if (id <= 0) {
            success = false;
        } else {
            if (preferences.contains(KEY_AVATAR_IMAGE_ID)) {
                // The old bitmap is deleted only after the new one is stored, so a failed save
                // never loses the previous avatar.
                bitmapCache.delete(Integer.valueOf(preferences.get(KEY_AVATAR_IMAGE_ID)));
            }
            preferences.put(KEY_AVATAR_IMAGE_ID, String.valueOf(id));
            preferences.put(KEY_AVATAR_NAME, avatar.getName());
            success = true;
        }
        return success;
    }

    @Nullable
    public Avatar loadAvatar() {
        Avatar avatar = null;

        if (hasAvatar()) {
            String name = preferences.get(KEY_AVATAR_NAME);
            Bitmap bitmap = bitmapCache.load(Integer.valueOf(preferences.get(KEY_AVATAR_IMAGE_ID)));
            // Returns null when either the name or the bitmap cannot be read, for example when the
            // cached bitmap is gone.
            if (name != null && bitmap != null) {
                avatar = new Avatar(name, avatarProvider.getBitmapDrawable(bitmap));
            }
        }

        return avatar;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasAvatar() {
        // Only the name key is checked; saveAvatar always writes both keys together.
        return preferences.contains(KEY_AVATAR_NAME);
    }

}
