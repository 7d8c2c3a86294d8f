/*
 * Static helpers in the shape of data binding adapters for ErasableEditText. getText reads the
 * text as a string that is never null. setTextWatcher keeps at most one combined TextWatcher per
 * view. That watcher forwards to the before, on and after callbacks and signals the inverse
 * binding listener on each change, so two-way binding can read the text back through getText.
 */
package de.talnolor.ui.view;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Data binding adapters for the text of an {@link ErasableEditText}, like those of a plain TextView.
 */
public final class EditTextBindings {

    private EditTextBindings() {
    }

    public static String getText(ErasableEditText view) {
        return view.getTextAsString();
    }

    public static void setTextWatcher(ErasableEditText view, final TextViewBindingAdapter.BeforeTextChanged before,
                                      final TextViewBindingAdapter.OnTextChanged on,
                                      final TextViewBindingAdapter.AfterTextChanged after,
                                      final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        // When all four callbacks are null no watcher is built. The tag is then set to null below,
        // so the call only removes an earlier watcher.
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) before.beforeTextChanged(s, start, count, afterCount);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) on.onTextChanged(s, start, beforeCount, count);
                    // Fires after the on callback, on every text change.
                    if (textAttrChanged != null) textAttrChanged.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) after.afterTextChanged(s);
                }
            };
        }
        // The watcher is kept in a view tag so a later call can find and remove the one added
        // before; without this, each rebinding would stack one more watcher.
        TextWatcher old = (TextWatcher) view.getTag(de.talnolor.android.arriva.R.id.textWatcher);
        if (old != null) view.removeTextWatcher(old);
        view.setTag(de.talnolor.android.arriva.R.id.textWatcher, watcher);
        if (watcher != null) view.addTextWatcher(watcher);
    }
}
