/*
 * Shows a confirmation dialog before anything is sent. Only OK calls the screen's
 * sendSubscription; cancel passes a null listener, so it just closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import de.talnolor.android.arriva.R;

/**
 * Asks before the alarm is deleted on the push server.
 */
class DeleteClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	DeleteClickListener(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(screen.getContext())
				.setMessage(R.string.haf_text_push_delete_abo)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Nothing is sent before this point; the screen's own method makes the
						// request.
						screen.sendSubscription();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
