/*
 * Dialog button handler that returns to the listener's parent screen, in the stack named by its
 * request tag, with mode 9.
 */
package de.talnolor.nav;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {
    final GpsLocationListener listener;

    BackClickListener(GpsLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        listener.activity.getActivity().showScreenInStack(listener.parent, listener.parent, listener.requestTag, 9);
    }
}
