/*
 * Dialog button listener that only dismisses the error dialog, without retrying the departure
 * load.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final DepartureLoadTask task;

	DismissDialogListener(DepartureLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
