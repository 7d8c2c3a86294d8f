package de.talnolor.ar;

import android.support.v7.app.AlertDialog;
import android.view.View;

import de.talnolor.android.arriva.R;

/**
 * Options button of the AR view: offers reload, a connection from the station, its station board
 * and the end of AR mode (ArMenuClickListener, items 0 to 3).
 */
class ArActivityHolder implements View.OnClickListener
{
	final ARActivity activity;

	ArActivityHolder(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The menu is about the station shown, which the first answer brings.
		if (activity.history == null)
		{
			return;
		}
		String[] items = {activity.getString(R.string.haf_ar_refresh_departures),
				activity.getString(R.string.haf_ar_connection_from_here),
				activity.getString(R.string.haf_ar_station_board),
				activity.getString(R.string.haf_ar_btnBack)};
		new AlertDialog.Builder(activity)
				.setTitle(activity.history.getStation().getName())
				.setItems(items, new ArMenuClickListener(this))
				.show();
	}
}
