package de.talnolor.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditModel;

/** Text listener of HafScreenTakemethereItemEditBinding: hands each change of the name field to the model. */
public class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
    private TakeMeThereItemEditModel value;

    public NameTextWatcher setValue(TakeMeThereItemEditModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.value.onNameChanged(s, start, before, count);
    }
}
