/*
 * Relays the save request's progress to the screen by posting runnables to the UI thread.
 * onFinished posts the dismiss and back navigation and then runs onSaved.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.notification.refresh.RefreshCallback;

class SubscribeCallback implements RefreshCallback
{
	final PushSubscribeFragment screen;

	SubscribeCallback(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onStart()
	{
		screen.runOnUiThread(new ShowLoadingRunnable( this));
	}

	@Override
	public void onError(String aMessage)
	{
		screen.runOnUiThread(new ShowErrorRunnable( this, aMessage));
	}

	@Override
	public void onFinished()
	{
		screen.runOnUiThread(new DismissProgressRunnable( this));
		// onSaved runs right away on the thread that delivered onFinished, without waiting for the
		// posted dismiss.
		screen.onSaved.run();
	}
}
