/*
 * EditText that puts a clear icon in the end compound-drawable slot while it has text and is
 * enabled, and empties itself when a touch is released over that icon. An internal TextWatcher and
 * the setEnabled override both call updateEraseIcon to keep the icon in step with the text and the
 * enabled state. The other methods wrap the text-listener and hint setters for callers such as
 * EditTextBindings.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text field with a clear symbol at its end; the symbol shows only while there is text, and a tap on it empties
 * the field.
 */
public class ErasableEditText extends AppCompatEditText {

    private final Drawable eraseIcon;

    public ErasableEditText(Context context) {
        this(context, null);
    }

    public ErasableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public ErasableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sized to the text size in pixels, so the icon is a square as tall as the text.
        // onTouchEvent uses its width as the tap area.
        eraseIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        eraseIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEraseIcon();
            }
        });
        // Sets the first icon state. Text applied by the super constructor came before the watcher
        // was added, so the watcher never saw it.
        updateEraseIcon();
    }

    private void updateEraseIcon() {
        // The slots are start, top, end and bottom. Only the end slot is replaced, so drawables
        // set elsewhere are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], length() > 0 && isEnabled() ? eraseIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on release. In right-to-left layouts the end icon sits at the left, so x must
        // lie within the left padding plus the icon width. Otherwise x must lie within the icon
        // width left of the right padding. For example, with width 500, right padding 20 and icon
        // 40, a release at x of 440 or more clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && isEnabled()
                && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingLeft() + eraseIcon.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingRight() - eraseIcon.getBounds().width())) {
            setText("");
            // Consuming the release keeps the base class from handling it as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        removeTextChangedListener(watcher);
    }

    public String getTextAsString() {
        // Never null: a missing text gives an empty string.
        return getText() == null ? "" : getText().toString();
    }

    public void setEditTextHint(int resId) {
        setHint(resId);
    }

    public void setEditTextHint(CharSequence hint) {
        setHint(hint);
    }

    public void setEditTextColorHint(int color) {
        setHintTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // eraseIcon is still null if setEnabled runs during the superclass constructor, before the
        // field is assigned; the check skips the update in that case.
        if (eraseIcon != null) updateEraseIcon();
    }
}
