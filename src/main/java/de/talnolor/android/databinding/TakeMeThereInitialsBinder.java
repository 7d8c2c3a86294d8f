package de.talnolor.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import de.talnolor.ui.takemethere.viewmodel.TakeMeThereInitialsEditModel;

/** Text listener of HafScreenTakemethereInitialsEditBinding: hands each change of the initials field to the model. */
public class TakeMeThereInitialsBinder implements TextViewBindingAdapter.OnTextChanged {
    private TakeMeThereInitialsEditModel value;

    public TakeMeThereInitialsBinder bind(TakeMeThereInitialsEditModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.value.onInitialsChanged(s, start, before, count);
    }
}
