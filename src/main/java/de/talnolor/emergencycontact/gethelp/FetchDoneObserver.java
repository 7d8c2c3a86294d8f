package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Enables the SMS buttons once the emergency message with the position is ready.
 */
class FetchDoneObserver implements Observer<Boolean> {
    final GetHelpActivity activity;

    FetchDoneObserver(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean done) {
        activity.adapter.setSmsButtonEnabled(done != null && done);
        activity.adapter.notifyDataSetChanged();
    }
}
