/*
 * Cancelling the fragment's progress dialog cancels the current save request; the null check
 * covers cancelling before any save has started.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener
{
	final CreateProgressRunnable owner;

	ProgressCancelListener(CreateProgressRunnable task)
	{
		owner = task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (owner.screen.activeRequest != null)
			owner.screen.activeRequest.cancel();
	}
}
