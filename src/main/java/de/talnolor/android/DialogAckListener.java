/*
 * Click listener for the OK button of the ErrorDialogRunnable dialog. On a click it sets
 * JNICallback.messageDismissed and wakes every thread waiting on that runnable's lock.
 */
package de.talnolor.android;

import android.content.DialogInterface;

/** Helper-listener used by {@linkplain ErrorDialogRunnable}. */
class DialogAckListener
implements DialogInterface.OnClickListener
{
    final ErrorDialogRunnable parent;
    
    DialogAckListener(ErrorDialogRunnable dialogRunnable)
    {
        parent = dialogRunnable;
    }
    
    /** Verständigt bei Klick. */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        synchronized (parent.lock)
        {
            // The flag is set inside the monitor, so a waiter that checks it under the same lock
            // sees it once notifyAll wakes it.
            JNICallback.messageDismissed = true;
            parent.lock.notifyAll();
        }
    }
}
