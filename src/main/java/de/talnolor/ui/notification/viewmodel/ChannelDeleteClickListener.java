/*
 * Dialog button handler that first closes the dialog and then asks the actions holder's inner
 * actions object to delete the channel held by the given view model.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

class ChannelDeleteClickListener implements DialogInterface.OnClickListener {

    final PushChannelViewModel model;
    final PushChannelActions actions;


    ChannelDeleteClickListener(PushChannelActions actions, PushChannelViewModel model) {
        this.actions = actions;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.actions.actions.deleteChannel(this.model);
    }
}
