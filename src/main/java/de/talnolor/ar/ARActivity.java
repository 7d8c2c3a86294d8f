/*
 * A screen that finds the user's position, looks up stations around it and lists a station's
 * departures. onCreate wires the buttons and starts locate; the location request reports to
 * ArDataCallback, handleLocation searches stations on a background thread and hands them to
 * showStations on the UI thread, and showDeparture starts a DepartureLoadTask for one station,
 * whose departures reloadDepartures puts on screen. The fields history, loadTask, keepPosition and
 * stations hold the state these steps share; failures end in dialogs that retry the whole lookup
 * or close the screen.
 */
package de.talnolor.ar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.arriva.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.RequestRepository;
import de.talnolor.location.LocationProviderFactory;
import de.talnolor.location.request.LocationRequest;
import de.talnolor.main.TalnolorException;
import de.talnolor.poi.PoiSearch;
import de.talnolor.push.TalnolorConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Departures at the stations around the user's position. The camera view of the device is not
 * rebuilt here: a plain list stands in for it. Mode 0 shows the departures of the chosen station,
 * mode 1 the stations nearby (a tap on one loads its departures).
 */
public class ARActivity extends AppCompatActivity
{
	/**
	 * Entry of the station being loaded or shown; ArActivityHolder reads it to title its menu and
	 * shows nothing while it is null.
	 */
	HistoryCallback history;
	/**
	 * The running load, stopped when another starts or the activity is destroyed.
	 */
	DepartureLoadTask loadTask;
	View contentView;
	View progressView;
	/**
	 * Set by showDeparture for the load it starts; reloadDepartures takes the value as a
	 * parameter.
	 */
	boolean keepPosition;

	private TextView progressText;
	private TextView stationView;
	private ListView listView;
	private int mode;
	/**
	 * Last search result in search order; in mode 1 the list row positions index it.
	 */
	private final List<Location> stations = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haf_activity_ar);
		contentView = findViewById(R.id.ar_content);
		progressView = findViewById(R.id.ar_progress);
		progressText = findViewById(R.id.ar_progress_text);
		stationView = findViewById(R.id.ar_station);
		listView = findViewById(R.id.ar_list);
		findViewById(R.id.ar_mode_departures).setOnClickListener(new ArModeZeroClickListener(this));
		findViewById(R.id.ar_mode_stations).setOnClickListener(new ArModeOneClickListener(this));
		findViewById(R.id.ar_refresh).setOnClickListener(new ArRefreshClickListener(this));
		findViewById(R.id.ar_menu).setOnClickListener(new ArActivityHolder(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Rows are stations only in mode 1; in mode 0 they are departures and a tap does
				// nothing.
				if (mode == 1)
				{
					showDeparture(new HistoryCallback(stations.get(position)));
				}
			}
		});
		locate();
	}

	@Override
	protected void onDestroy()
	{
		if (loadTask != null)
		{
			loadTask.stop();
		}
		super.onDestroy();
	}

	private void locate()
	{
		showProgress(R.string.haf_ar_progress_location);
		// The outcome goes to ArDataCallback, which holds this activity.
		LocationProviderFactory.getInstance(this).requestLocation(new LocationRequest(new ArDataCallback(this)));
	}

	private void showProgress(int text)
	{
		progressText.setText(text);
		contentView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up the stations around the position and loads the departures of the nearest one.
	 */
	void handleLocation(final GeoPoint position)
	{
		showProgress(R.string.haf_ar_progress_statons);
		// PoiSearch.search returns only once the server has answered, so it runs off the UI
		// thread; views may change only on the UI thread, hence runOnUiThread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Vector<Location> found;
				try
				{
					found = PoiSearch.search(ARActivity.this, new TalnolorConnection(), position.toLocation(Location.TYPE_CURRENT_POSITION),
							Location.TYPE_STATION, "", 0, false, false, 0, 0, 0, 0);
				}
				catch (TalnolorException e)
				{
					// A failed search becomes null, which showStations treats like finding no
					// station.
					found = null;
				}
				final Vector<Location> result = found;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showStations(result);
					}
				});
			}
		}).start();
	}

	private void showStations(List<Location> found)
	{
		// The search thread may finish after the activity started closing; then no list or dialog
		// is shown.
		if (isFinishing())
		{
			return;
		}
		stations.clear();
		if (found != null)
		{
			stations.addAll(found);
		}
		if (stations.isEmpty())
		{
			showError(R.string.haf_error_ar_stations);
			return;
		}
		// The search's first station is loaded; in mode 1 the user can pick another.
		showDeparture(new HistoryCallback(stations.get(0)));
	}

	/**
	 * Loads the departures of the entry's station; a load still running for another one is
	 * stopped. Reloading the station shown keeps the list position.
	 */
	void showDeparture(HistoryCallback departure)
	{
		if (loadTask != null)
		{
			loadTask.stop();
		}
		// Compares by reference: only the same Location object counts as the same station, e.g.
		// tapping the row of the station already shown keeps the list position.
		keepPosition = history != null && history.getStation() == departure.getStation();
		// Set at the start, so the menu names the station being loaded before its departures
		// arrive.
		history = departure;
		loadTask = new DepartureLoadTask(this, departure);
		loadTask.execute();
	}

	/**
	 * Shows the loaded departures of the entry. Without an entry, the position is looked up anew
	 * and everything is loaded again.
	 */
	void reloadDepartures(HistoryCallback departure, boolean keepPosition)
	{
		if (departure == null)
		{
			locate();
			return;
		}
		history = departure;
		stationView.setText(departure.getStation().getName());
		// Read before setMode sets a new adapter, which puts the list back at its top.
		int position = listView.getFirstVisiblePosition();
		// Switches to departures whichever mode was shown.
		setMode(0);
		if (keepPosition)
		{
			listView.setSelection(position);
		}
		contentView.setVisibility(View.VISIBLE);
	}

	void setMode(int mode)
	{
		this.mode = mode;
		List<String> rows = new ArrayList<>();
		if (mode == 1)
		{
			for (Location station : stations)
			{
				rows.add(station.getName());
			}
		}
		else if (history != null)
		{
			// E.g. line "S1", destination "Airport", platform "3" gives the row "S1 → Airport
			// (3)"; without a platform, "S1 → Airport".
			for (RequestRepository journey : history.getDepartures())
			{
				String row = journey.getLineName() + " → " + journey.getDest();
				rows.add(journey.getPlatform() != null ? row + " (" + journey.getPlatform() + ")" : row);
			}
		}
		// A new adapter on each call, so the rows always match the current mode.
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
	}

	void showLocationUnavailable()
	{
		progressView.setVisibility(View.GONE);
		// Not cancellable: the user must pick a button, and both of them close the activity.
		new AlertDialog.Builder(this)
				.setTitle(R.string.haf_ar_error_title)
				.setMessage(R.string.haf_error_ar_gps_disabled)
				.setPositiveButton(R.string.haf_ar_gps_settings, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Opens the system location settings; this screen closes and does not
						// retry on return.
						startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						finish();
					}
				})
				.setNegativeButton(R.string.haf_cancel, new FinishListener())
				.setCancelable(false)
				.show();
	}

	void showLocationError()
	{
		showError(R.string.haf_error_ar_current_position_not_found);
	}

	private void showError(int message)
	{
		progressView.setVisibility(View.GONE);
		new AlertDialog.Builder(this)
				.setTitle(R.string.haf_ar_error_title)
				.setMessage(message)
				.setPositiveButton(R.string.haf_retry, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Starts again from the position lookup, not just the failed step.
						locate();
					}
				})
				.setNegativeButton(R.string.haf_cancel, new FinishListener())
				.setCancelable(false)
				.show();
	}

	private class FinishListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			finish();
		}
	}
}
