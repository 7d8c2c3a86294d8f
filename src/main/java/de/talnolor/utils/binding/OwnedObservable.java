package de.talnolor.utils.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

/**
 * A source of values that can be observed within the lifespan of a {@link LifecycleOwner}.
 */
public interface OwnedObservable<T> {

    /**
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the values
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);
}
