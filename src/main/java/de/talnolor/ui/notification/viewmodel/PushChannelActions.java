/*
 * Asks for confirmation in a dialog before a channel is deleted. The ChannelActions it was given
 * are kept in a package-visible field.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.arriva.R;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.notification.adapter.ChannelActions;

@KeepViewModel
public class PushChannelActions {
    final ChannelActions actions;
    private final Context context;

    public PushChannelActions(Context context, ChannelActions actions) {
        super();
        this.context = context;
        this.actions = actions;
    }

    public void deleteChannel(PushChannelViewModel viewModel) {
        // Only the Yes button carries a listener, a ChannelDeleteClickListener holding this
        // instance and the view model; No just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.haf_push_confirm_channel_delete))
                .setPositiveButton(R.string.haf_yes, new ChannelDeleteClickListener(this, viewModel))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }

}
