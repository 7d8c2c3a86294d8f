/*
 * Forwards the loading flag to the screen's setLoadingVisible and treats a null value as false.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Observer for {@link de.talnolor.planner.request.RequestViewModel#getLoading()}
 */
class DialRequestLoadingObserver implements Observer<Boolean> {

    final DialRequestFragment owner;

    DialRequestLoadingObserver (DialRequestFragment screen){
        this.owner = screen;
    }

    @Override
    public void onChanged(@Nullable Boolean isLoading) {
        this.owner.setLoadingVisible(isLoading != null && isLoading);
    }

}
