/*
 * Text entry row: setValue collects label, variable, type, preset and maximum length, createView
 * inflates the row and applies them to the edit field, and getTag yields the current result,
 * falling back to the preset and then to an empty string. Subclasses can override isEditable to
 * turn the field into a read-only display.
 */
package de.talnolor.ticketing.fasttrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.arriva.R;

public class InputItem extends DialogScreenItem {
    protected final Context context;
    protected String preset;
    private String label;
    private String variable;
    private String type;
    private String maxLength;
    /**
     * Assigned only by createView and null before then, which is why onSelect checks it.
     */
    protected TextView editView;

    public InputItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.haf_fasttrack_dialogscreenitem_inputitem, null, false);

        TextView labelView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_label);
        if (labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                labelView.setText(label);
            }
            else
                labelView.setVisibility(View.GONE);
        }

        editView = (TextView) v.findViewById(R.id.fasttrack_dialogscreenitem_edittext);
        if (editView != null) {
            // getTag never returns null here, so the field is filled with the stored tag or the
            // preset whenever either is non-empty.
            String tag = getTag() != null ? getTag().toString() : null;
            if (!TextUtils.isEmpty(tag)) {
                editView.setText(tag);
            }

            if (!TextUtils.isEmpty(maxLength)) {
                // A non-numeric or non-positive length leaves the field without a length filter;
                // for example "12" limits input to 12 characters, while "x" or "0" sets none.
                int max = 0;
                try {
                    max = Integer.parseInt(maxLength);
                } catch (Exception ignored) {
                }
                if (max > 0)
                    editView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
            }

            // Only "number" selects numeric input; "password" keeps text input and masks it, and
            // any other type means plain text.
            int inputType = "number".equals(type) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
            editView.setInputType(inputType | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
            if ("password".equals(type))
                editView.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // Clearing click, focus, movement and key handling makes the field display-only while
            // it still shows its text.
            if (!isEditable()) {
                editView.setClickable(false);
                editView.setFocusable(false);
                editView.setFocusableInTouchMode(false);
                editView.setMovementMethod(null);
                editView.setKeyListener(null);
            }

            editView.addTextChangedListener(new InputTextWatcher(this));
        }

        return v;
    }


    @Override
    public String getValue(ItemKey key) {
        if (key == ItemKey.Variable)
            return variable;

        return null;
    }

    @Override
    public void setValue(ItemKey key, String value) {
        if (key == ItemKey.Label) {
            this.label = value;
        }
        else if (key == ItemKey.Variable) {
            this.variable = value;
        }
        else if (key == ItemKey.Type)
            this.type = value;
        else if (key == ItemKey.Preset)
            this.preset = value;
        else if (key == ItemKey.MaxLength)
            this.maxLength = value;
    }

    @Override
    public String getTag() {
        String curr = super.getTag();
        // Priority is an explicit tag, then a non-empty preset, then "". Example: tag null and
        // preset "abc" give "abc"; a tag of "" beats any preset.
        if (curr == null && !TextUtils.isEmpty(preset))
            curr = preset;
        return curr != null ? curr : "";
    }

    protected boolean isEditable() {
        return true;
    }

    @Override
    public boolean onSelect() {
        if (editView != null) editView.requestFocus();
        return true;
    }
}
