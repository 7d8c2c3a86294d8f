/*
 * Inverse binding listener for the inputTakemethereName field of
 * HafScreenTakemethereItemEditOnboardingBinding. On each text change it reads the text through
 * EditTextBindings.getText and passes it to setName of the bound
 * TakeMeThereOnboardingPageViewModel. binding.model is read at call time, and a change with no
 * model bound is dropped.
 */
package de.talnolor.android.databinding;

import android.databinding.InverseBindingListener;

import de.talnolor.planner.kidsapp.onboarding.TakeMeThereOnboardingPageViewModel;
import de.talnolor.ui.view.EditTextBindings;

class TakeMeThereOnboardingNameWatcher implements InverseBindingListener{

    TakeMeThereOnboardingNameWatcher(HafScreenTakemethereItemEditOnboardingBinding binding){
        this.binding = binding;
    }

    final HafScreenTakemethereItemEditOnboardingBinding binding;
    @Override
    public void onChange() {
        // binding.inputTakemethereName text
        String bindingInputTakemethereNameText = EditTextBindings.getText(binding.inputTakemethereName);
        // binding.model
        TakeMeThereOnboardingPageViewModel bindingModel = binding.model;
        // binding.model != null
        boolean bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {
            bindingModel.setName(bindingInputTakemethereNameText);
        }
    }
}
