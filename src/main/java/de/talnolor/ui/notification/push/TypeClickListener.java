/*
 * Opens a dialog with one check box per monitor flag of the screen's subscription. OK hands the
 * boxes to saveMonitorFlags and refreshes the screen's controls; Cancel drops the choice.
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
 * What the alarm reports (delays, cancellations, ...), picked in a dialog.
 */
class TypeClickListener implements View.OnClickListener
{
	final PushSubscribeFragment screen;

	TypeClickListener(PushSubscribeFragment screen)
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
		// Besides the boxes it fills, the helper also receives the screen's save button.
		NotificationCheckboxes.addMonitorFlagCheckboxes(screen.getContext(), container, screen.subscription, checkboxes, screen.saveButton);
		new AlertDialog.Builder(screen.getContext())
				.setTitle(R.string.haf_push_monitorflags)
				.setView(container)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The subscription changes only here, on OK, from the checked state of the
						// same boxes the helper created.
						NotificationCheckboxes.saveMonitorFlags(screen.getContext(), screen.subscription, checkboxes);
						screen.refreshControls();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
