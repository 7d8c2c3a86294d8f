/*
 * Shows the shared progress dialog and then replaces its content with the loading layout.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.arriva.R;

class ShowLoadingRunnable implements Runnable
{
	final SubscribeCallback owner;

	ShowLoadingRunnable(SubscribeCallback delayedTask)
	{
		owner = delayedTask;
	}

	@Override
	public void run()
	{
		owner.screen.progressDialog.show();
		owner.screen.progressDialog.setContentView(R.layout.haf_load_view);
	}
}
