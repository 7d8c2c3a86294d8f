package de.talnolor.ui.notification.push;

/**
 * Hides the shared progress dialog after a successful save and leaves the form.
 */
class DismissProgressRunnable implements Runnable
{
	final SubscribeCallback owner;

	DismissProgressRunnable(SubscribeCallback delayedTask)
	{
		owner = delayedTask;
	}

	@Override
	public void run()
	{
		owner.screen.progressDialog.dismiss();
		owner.screen.goBack();
	}
}
