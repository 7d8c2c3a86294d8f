/*
 * Loads departures off the UI thread. onPreExecute hides the content and shows the progress view.
 * doInBackground creates a DepartureLoader and runs load. onPostExecute hides the progress view
 * and either shows a retry/cancel error dialog on failure, or passes the loaded data to
 * reloadDepartures when the station still matches the activity's history. Cancelling through stop
 * or onCancelled also cancels the loader.
 */
package de.talnolor.ar;

import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.android.arriva.R;

class DepartureLoadTask extends AsyncTask<Void, Void, Boolean>
{
	HistoryCallback departure;
	private DepartureLoader loader;
	final ARActivity activity;

	public DepartureLoadTask(ARActivity activity, HistoryCallback departure)
	{
		super();
		this.activity = activity;
		this.departure = departure;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.contentView.setVisibility(View.GONE);
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		// The loader is created on the background thread, so stop and onCancelled only reach it
		// once doInBackground has started.
		loader = new DepartureLoader(activity);
		return loader.load(departure);
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		if (loader != null)
		{
			loader.cancel();
		}
	}

	/**
	 * Cancels the task and its request at once.
	 */
	void stop()
	{
		cancel(true);
		if (loader != null)
		{
			loader.cancel();
		}
	}

	@Override
	protected void onPostExecute(Boolean success)
	{
		handleResult(success);
	}

	protected void handleResult(Boolean success)
	{
		// A cancelled task returns here without touching the progress view or showing any dialog.
		if (!isCancelled())
		{
			activity.progressView.setVisibility(View.GONE);
			if (!success)
			{
				(new AlertDialog.Builder(activity))
						.setTitle(activity.getString(R.string.haf_ar_error_title))
						.setMessage(activity.getString(R.string.haf_error_ar_departures))
						.setPositiveButton(activity.getString(R.string.haf_retry), new RetryLoadListener(this))
						.setNegativeButton(activity.getString(R.string.haf_cancel),	new DismissDialogListener(this))
						.create().show();

			}
			else if (activity.history != null && activity.history.getStation().getId() == departure.getStation().getId())
			{
				// This is reached only when the activity's history still points to the same
				// station id. A result for a station the user has already left is dropped.
				activity.reloadDepartures(departure, activity.keepPosition);
			}
		}
	}
}
