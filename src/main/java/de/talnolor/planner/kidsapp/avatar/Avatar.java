package de.talnolor.planner.kidsapp.avatar;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * The child's figure on the dial: one of the configured pictures, named after its drawable, or a
 * photo of its own.
 */
public class Avatar {

    /** Name of an avatar made from a photo; it matches no configured picture. */
    static final String PHOTO_NAME = "photo";

    @NonNull
    private final String name;

    @NonNull
    private final Drawable drawable;

    public Avatar(@NonNull String name, @NonNull Drawable drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public Avatar(@NonNull Drawable drawable) {
        this(PHOTO_NAME, drawable);
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }
}
