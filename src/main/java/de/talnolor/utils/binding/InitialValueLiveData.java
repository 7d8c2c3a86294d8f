package de.talnolor.utils.binding;

import android.arch.lifecycle.MutableLiveData;

public class InitialValueLiveData<T> extends MutableLiveData<T> {

    public InitialValueLiveData(T initialValue) {
        super();
        // Sets initialValue once, during construction, before any observer can
        // register.
        setValue(initialValue);
    }
}
