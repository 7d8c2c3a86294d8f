package de.talnolor.android;

import android.content.DialogInterface;

import de.talnolor.push.TalnolorConnection;

/**
 * "cancel"-listener for TALNOLOR requests that will cancel the request if the dialog is canceled.
 */
final class CancelRequestListener
implements DialogInterface.OnCancelListener
{
    final TalnolorConnection cancelable;
    
    CancelRequestListener(TalnolorConnection request)
    {
        cancelable = request;
    }
    
    @Override
    public void onCancel(DialogInterface di)
    {
        // Runs only when the dialog is canceled (back key, touch outside), not on a plain
        // dismiss().
        cancelable.cancel();
    }
}
