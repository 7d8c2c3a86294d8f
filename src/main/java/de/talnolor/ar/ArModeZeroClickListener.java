/*
 * Click listener that switches the ARActivity to mode 0 on every click.
 */
package de.talnolor.ar;

import android.view.View;

class ArModeZeroClickListener implements View.OnClickListener
{
	final ARActivity activity;

	ArModeZeroClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setMode(0);
	}
}
