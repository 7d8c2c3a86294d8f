package de.talnolor.android;

import android.widget.Toast;

import de.talnolor.android.arriva.R;
import de.talnolor.app.AppContext;

/**
 * Helper-runnable showing the "no map available" toast on the UI queue.
 */
final class MapUnavailableToast
implements Runnable
{
    final AppContext activity;
    
    MapUnavailableToast(AppContext active)
    {
        activity = active;
    }
    
    
    @Override
    public void run()
    {
        // Needs the UI thread, since Toast.makeText fails on a thread without a Looper.
        Toast.makeText(activity.getActivity(), R.string.haf_interapp_map_no_map,
                Toast.LENGTH_LONG).show();
    }
}
