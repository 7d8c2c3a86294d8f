/*
 * Forwards a value to the wrapped observer only if it atomically clears the owning
 * SingleLiveEvent's pending flag. The first wrapper notified therefore consumes the value, and
 * later ones, including replays after re-subscription, are skipped.
 */
package de.talnolor.utils.binding;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SingleEventObserver implements Observer {

    final SingleLiveEvent owner;
    final Observer observer;

    SingleEventObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        // only forward values that have not been consumed yet
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }
}
