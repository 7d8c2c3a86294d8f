/*
 * Retry button listener that hands the failed task's departure back to the activity's
 * showDeparture.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class RetryLoadListener implements DialogInterface.OnClickListener
{
	final DepartureLoadTask task;

	RetryLoadListener(DepartureLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		task.activity.showDeparture(task.departure);
	}
}
