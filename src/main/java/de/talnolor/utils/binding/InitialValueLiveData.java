package de.talnolor.utils.binding;

import android.arch.lifecycle.ae;

public class InitialValueLiveData<T> extends ae<T> {

    public InitialValueLiveData(T initialValue) {
        super();
        // Hands initialValue to a(...) once, during construction, before any observer can
        // register.
        a(initialValue);
    }
}
