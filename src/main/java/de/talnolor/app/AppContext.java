package de.talnolor.app;

import android.content.Context;

/**
 * What screens and helpers see of the running app: its context and the activity that holds the
 * screen stacks.
 */
public interface AppContext {

    Context getContext();

    TalnolorBaseApp getActivity();

    void addActivityResultListener(ActivityResultCallback callback);

    void removeActivityResultListener(ActivityResultCallback callback);
}
