package de.talnolor.app.menu;

import android.content.Context;

/**
 * Updates the push badge of the drawer on the UI thread.
 */
class NavigateListener implements Runnable {

    final PushMessageReceiver receiver;
    final Context context;

    NavigateListener(PushMessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        receiver.provider.updatePushMessageStatus(context);
    }
}
