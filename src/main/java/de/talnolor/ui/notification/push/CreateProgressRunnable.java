/*
 * Creates the fragment's shared progress dialog and ties cancelling it to aborting the in-flight
 * save request; the fragment constructor posts this to the UI thread.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;

class CreateProgressRunnable implements Runnable
{
	final PushSubscribeFragment screen;

	CreateProgressRunnable(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void run()
	{
		screen.progressDialog = new ProgressDialog(screen.getContext());
		screen.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
	}
}
