/*
 * Ties the cancel of a dialog, such as the back key on a cancellable dialog, to cancel on the
 * given connection request, so the pending request stops together with the dialog.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import de.talnolor.push.TalnolorConnection;

/**
 * Cancelling the progress dialog stops the request on the alarm.
 */
class CreateCancelListener implements DialogInterface.OnCancelListener
{
	final PushSubscribeFragment screen;
	private final TalnolorConnection request;

	CreateCancelListener(PushSubscribeFragment screen, TalnolorConnection request)
	{
		this.screen = screen;
		this.request = request;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		request.cancel();
	}
}
