/*
 * Handles the four entries of the AR options dialog by index. Entry 0 reloads the departures for
 * the activity's current history. Entry 3 stops the load task and closes the screen. Entries 1 and
 * 2 also open a connection query or a station board in TalnolorApp, through an in-app URI built
 * from a scheme string resource and the station name. Any other index does nothing.
 */
package de.talnolor.ar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.talnolor.android.arriva.R;
import de.talnolor.main.TalnolorApp;

class ArMenuClickListener implements DialogInterface.OnClickListener
{
	final ArActivityHolder holder;

	ArMenuClickListener(ArActivityHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only cases 1 and 2 fill in and start this intent; the other branches leave it unused.
		Intent i = new Intent();
		switch (which)
		{
			case 0: // Reload departures
				holder.activity.showDeparture(holder.activity.history);
				break;
			case 1: // Connection query from this station
			{
				// Stops loading and closes the AR screen before handing the station name to
				// TalnolorApp as an in-app link.
				holder.activity.loadTask.stop();
				holder.activity.finish();

				i.setClass(holder.activity, TalnolorApp.class);
				String scheme = holder.activity
						.getString(R.string.haf_interapp_intent_filter_scheme)
						+ "://query?";
				// Uri.encode escapes the station name, so spaces or '&' cannot break the query
				// parameter; for example, "Main St" becomes "Main%20St".
				i
						.setData(Uri.parse(scheme
								+ "S="
								+ Uri.encode(holder.activity.history.getStation().getName())));
				i.setAction(Intent.ACTION_VIEW);

				holder.activity.startActivity(i);
				break;
			}
			case 2: // Station board
			{
				holder.activity.loadTask.stop();
				holder.activity.finish();

				// Same steps as case 1, but with the stboard host and the name passed as the input
				// parameter.
				i.setClass(holder.activity, TalnolorApp.class);
				String scheme = holder.activity
						.getString(R.string.haf_interapp_intent_filter_scheme)
						+ "://stboard?";

				i.setData(Uri.parse(scheme + "input="
						+ Uri.encode(holder.activity.history.getStation()
								.getName())));
				i.setAction(Intent.ACTION_VIEW);

				holder.activity.startActivity(i);
				break;
			}
			case 3: // End AR Mode
				holder.activity.loadTask.stop();
				holder.activity.finish();
				break;
		}
	}
}
