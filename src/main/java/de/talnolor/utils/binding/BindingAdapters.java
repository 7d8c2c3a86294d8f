/*
 * Connects LiveData values to Android views: each static method registers one observer that copies
 * every emitted value onto the given view while the LifecycleOwner is started, and LiveData drops
 * that observer when the owner is destroyed. The observers keep only the view, so binding the same
 * view twice adds a second observer. bindEditText is the only two-way binding, pairing an observer
 * with a text watcher.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.ui.view.ErasableEditText;

public class BindingAdapters {

    public static void bindVisibility(@NonNull LifecycleOwner owner,
            @NonNull View view,
            @NonNull LiveData<Boolean> state) {

        state.observe(owner, new VisibilityObserver(view));
    }

    /**
     * Unlike bindVisibility, a false or null value removes the view from layout (GONE) instead of
     * only hiding it (INVISIBLE).
     */
    public static void bindGone(@NonNull LifecycleOwner owner, @NonNull View view,
            @NonNull LiveData<Boolean> state) {
        state.observe(owner, new GoneObserver(view));
    }

    public static void bindText(@NonNull LifecycleOwner owner,
            @NonNull TextView view,
            @NonNull LiveData<String> text) {
        text.observe(owner, new TextObserver(view));
    }

    public static void bindCharSequence(@NonNull LifecycleOwner owner,
            @NonNull TextView view,
            @NonNull LiveData<CharSequence> text) {
        text.observe(owner, new CharSequenceObserver(view));
    }

    public static void bindStringRes(@NonNull LifecycleOwner owner, @NonNull TextView view,
            @NonNull LiveData<FormattedString> text) {
        text.observe(owner, new StringResObserver(view));
    }

    public static void bindEditText(@NonNull LifecycleOwner owner, @NonNull ErasableEditText editText,
            @NonNull MutableLiveData<String> value) {
        value.observe(owner, new EditTextObserver(editText));
        // The watcher writes typed text back into value, and both sides compare before writing.
        // Typing "ab" sets value once, and the observer then finds the field already holds "ab"
        // and skips setText.
        editText.addTextWatcher(new EditTextWatcher(value));
    }

    public static void bindEnabled(@NonNull LifecycleOwner owner, @NonNull View view,
            @NonNull LiveData<Boolean> state) {
        state.observe(owner, new EnabledObserver(view));
    }

    public static void bindDrawable(@NonNull LifecycleOwner owner,
            @NonNull ImageView view,
            @NonNull LiveData<Drawable> imageDrawable) {
        imageDrawable.observe(owner, new ImageDrawableObserver(view));
    }
}
