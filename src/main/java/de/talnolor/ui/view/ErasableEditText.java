package de.talnolor.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A text field with a button that clears it; the button shows only while there is text.
 */
public class ErasableEditText extends LinearLayout {

    private final EditText editText;
    private final ImageButton eraseButton;

    public ErasableEditText(Context context) {
        this(context, null);
    }

    public ErasableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context, attrs);
        editText.setId(View.NO_ID);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        eraseButton = new ImageButton(context);
        eraseButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        eraseButton.setBackground(null);
        eraseButton.setContentDescription(context.getString(android.R.string.cancel));
        eraseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        addView(eraseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEraseButton();
            }
        });
        updateEraseButton();
    }

    private void updateEraseButton() {
        eraseButton.setVisibility(editText.length() > 0 && isEnabled() ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextWatcher(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    public String getTextAsString() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setEditTextHint(int resId) {
        editText.setHint(resId);
    }

    public void setEditTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setEditTextColorHint(int color) {
        editText.setHintTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        updateEraseButton();
    }
}
