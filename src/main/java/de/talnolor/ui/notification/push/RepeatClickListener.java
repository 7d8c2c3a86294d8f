/*
 * Opens a dialog of weekday check boxes built from the screen's subscription. Only OK writes the
 * checked days back into the subscription and refreshes the screen's controls; Cancel leaves the
 * subscription as it was.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import de.talnolor.android.arriva.R;
import java.util.Vector;

/**
 * The weekdays on which the alarm repeats, picked in a dialog.
 */
class RepeatClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	RepeatClickListener(PushSubscribeFragment screen)
	{
		this.screen = screen;
	}

	@Override
	public void onClick(View v)
	{
		// The helper that fills this list and the OK handler that reads it share it, so it must be
		// final.
		final Vector<CheckBox> checkboxes = new Vector<>();
		LinearLayout container = new LinearLayout(screen.getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		NotificationCheckboxes.addWeekdayCheckboxes(screen.getContext(), container, screen.subscription, checkboxes);
		new AlertDialog.Builder(screen.getContext())
				.setTitle(R.string.haf_push_repeat)
				.setView(container)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						screen.subscription.setWeekdays(NotificationCheckboxes.readWeekdayChecks(checkboxes));
						// Runs after setWeekdays, so the controls show the days just stored.
						screen.refreshControls();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
