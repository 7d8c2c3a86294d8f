/*
 * Builds the built-in avatar set from the kidsapp_avatars string array by resolving each entry to
 * a drawable resource by name. It also turns bitmaps into drawables for stored avatars. The list
 * is loaded once in the constructor, and callers receive copies of it.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.arriva.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class AvatarRepository {

    private List<Avatar> avatars;
    private final Context context;

    public AvatarRepository(@NonNull Context context) {
        this.context = context;
        // Loading in the constructor means getAvatars and getDefaultAvatar work as soon as the
        // object exists.
        loadAvatars();
    }

    private void loadAvatars() {
        String[] uris = context.getResources().getStringArray(R.array.kidsapp_avatars);

        avatars = new ArrayList<>();
        for (String uri : uris) {
            avatars.add(new Avatar(uri, getAvatarDrawable(uri)));
        }
    }

    public Drawable getAvatarDrawable(@NonNull String name) {
        return ContextCompat.getDrawable(context, getDrawableResId(name));
    }

    public Drawable getBitmapDrawable(@NonNull Bitmap bitmap) {

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public List<Avatar> getAvatars() {
        // Returns a copy so callers cannot change the repository's own list.
        return new ArrayList<>(avatars);
    }

    @NonNull
    public Avatar getDefaultAvatar() {
        // The first array entry is the default. An empty array would make get(0) throw
        // IndexOutOfBoundsException.
        return  avatars.get(0);
    }

    @DrawableRes
    public int getDrawableResId(@NonNull String uri) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(uri, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, so such names fall back to the drawable of
        // the first array entry. If that entry is unknown too, 0 is returned.
        if (resId == 0) {
            resId = resources.getIdentifier(resources.getStringArray(R.array.kidsapp_avatars)[0], "drawable", context.getPackageName());
        }
        return resId;
    }

}
