package de.talnolor.ui.notification.push;

import android.view.View;

/**
 * Sends the alarm with its settings; save stays disabled until the request fails or ends.
 */
class SaveClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	SaveClickListener(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		screen.saveButton.setEnabled(false);
		screen.saveSubscription();
	}
}
