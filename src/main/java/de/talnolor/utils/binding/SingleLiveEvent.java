/*
 * Wraps a MutableLiveData so each value is delivered once: setting a value raises the shared
 * pending flag, and the SingleEventObserver wrappers clear it on the first delivery.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value that is set at most once to its observers.
 */
public class SingleLiveEvent<T> implements OwnedObservable<T> {

    private static final String TAG = "SingleLiveEvent";

    final AtomicBoolean pending = new AtomicBoolean(false);
    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        if (liveData.hasObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        liveData.observe(owner, new SingleEventObserver(this, observer));
    }

    @MainThread
    public void setValue(@Nullable T t) {
        // The flag must be raised before setValue, because LiveData dispatches to active observers
        // inside this call and the wrapper checks the flag then.
        pending.set(true);
        liveData.setValue(t);
    }

    public void postValue(@Nullable T t) {
        // postValue dispatches later on the main thread, so the flag is raised at once. Two posts
        // before that dispatch yield only the latest value, delivered once.
        pending.set(true);
        liveData.postValue(t);
    }
}
