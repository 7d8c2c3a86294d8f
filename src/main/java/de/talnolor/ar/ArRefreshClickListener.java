/*
 * Click listener that calls reloadDepartures with null and false on every click.
 */
package de.talnolor.ar;

import android.view.View;

class ArRefreshClickListener implements View.OnClickListener
{
	final ARActivity activity;

	ArRefreshClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.reloadDepartures(null, false);
	}
}
