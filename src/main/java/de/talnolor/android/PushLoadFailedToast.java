/*
 * Runnable that shows a short toast saying loading failed. Unlike the other toast runnables, it
 * takes the AppContext's getContext() rather than its activity.
 */
package de.talnolor.android;

import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;

/**
 * Helper-runnable showing the "loading failed" toast on the UI queue.
 */
final class PushLoadFailedToast
implements Runnable
{
    final AppContext activity;
    
    PushLoadFailedToast(AppContext active)
    {
        activity = active;
    }
    
    
    @Override
    public void run()
    {
        Toast.makeText(activity.getContext(), R.string.haf_push_load_failed,
                Toast.LENGTH_SHORT).show();
    }
}
