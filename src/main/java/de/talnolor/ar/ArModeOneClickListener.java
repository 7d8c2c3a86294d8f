/*
 * Click listener that switches the ARActivity to mode 1 on every click.
 */
package de.talnolor.ar;

import android.view.View;

class ArModeOneClickListener implements View.OnClickListener
{
	final ARActivity activity;

	ArModeOneClickListener(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setMode(1);
	}
}
