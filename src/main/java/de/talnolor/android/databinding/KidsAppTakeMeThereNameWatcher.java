/*
 * Inverse binding listener for the inputTakemethereName field of
 * HafScreenTakemethereItemEditKidsappBinding. On each text change it reads the field's current
 * text through EditTextBindings.getText and writes it to the bound model with setName. Because
 * binding.model is read at call time, the latest bound model receives the text, and a change with
 * no model bound is dropped.
 */
package de.talnolor.android.databinding;

import android.databinding.InverseBindingListener;

import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.ui.view.EditTextBindings;

class KidsAppTakeMeThereNameWatcher implements InverseBindingListener{

    KidsAppTakeMeThereNameWatcher(HafScreenTakemethereItemEditKidsappBinding binding){
        this.binding = binding;
    }

    final HafScreenTakemethereItemEditKidsappBinding binding;
    @Override
    public void onChange() {
        // binding.inputTakemethereName text
        String bindingInputTakemethereNameText = EditTextBindings.getText(binding.inputTakemethereName);
        // binding.model
        KidsAppTakeMeThereItemEditModel bindingModel = binding.model;
        // binding.model != null
        boolean bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {
            bindingModel.setName(bindingInputTakemethereNameText);
        }
    }
}
