/*
 * Reports a subscription request to the user through a progress dialog. The start callback shows
 * it. An error dismisses it and shows the message. Finishing dismisses it, leaves the screen and
 * then runs the screen's onSaved action. Every callback posts its work through runOnUiThread, so
 * the dialog and the screen are only touched on the UI thread.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;
import de.talnolor.android.arriva.R;
import de.talnolor.notification.refresh.RefreshCallback;

/**
 * Progress and result of deleting the alarm: on success the screen closes and onSaved runs. Callbacks may arrive off the UI thread.
 */
class SubscribeResultCallback implements RefreshCallback
{
	final PushSubscribeFragment screen;
	private final ProgressDialog dialog;

	SubscribeResultCallback(PushSubscribeFragment screen, ProgressDialog dialog)
	{
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onStart()
	{
		screen.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.setMessage(screen.getContext().getString(R.string.haf_push_loading));
				dialog.show();
			}
		});
	}

	@Override
	public void onError(final String message)
	{
		screen.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Both the error and the finish path dismiss the dialog, so it does not stay up
				// after the request ends.
				dialog.dismiss();
				screen.showError(message);
			}
		});
	}

	@Override
	public void onFinished()
	{
		screen.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.dismiss();
				screen.goBack();
				screen.onSaved.run();
			}
		});
	}
}
