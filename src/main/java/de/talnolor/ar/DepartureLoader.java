package de.talnolor.ar;

import android.content.Context;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.data.request.stationtable.JourneyRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.requests.StationBoardRequestBuilder;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;

/**
 * Loads the current departures of a station from the HCI server into its entry.
 */
class DepartureLoader
{
	private final Context context;
	private final TalnolorConnection connection = new TalnolorConnection();

	DepartureLoader(Context context)
	{
		this.context = context;
	}

	/**
	 * True when the departures were loaded; a failed or cancelled request leaves the entry as it
	 * was.
	 */
	boolean load(HistoryCallback departure)
	{
		StationBoardRequestBuilder builder = new StationBoardRequestBuilder(AppConfig.getInstance().getString("HCI_AID"),
				AppConfig.getInstance().getString("HCI_VERSION", "1.1"), null, null, null);
		JourneyRequest request = new JourneyRequest(departure.getStation(), new DateTime(), true);
		try
		{
			HCIResult result = new HciClient(context).execute(connection, builder.buildStationBoardRequest(request, request.getDateTime()), null);
			if (connection.isCancelled())
			{
				return false;
			}
			departure.setDepartures(builder.parseStationBoardResult(result));
			return true;
		}
		catch (ErrorInfo e)
		{
			return false;
		}
	}

	void cancel()
	{
		connection.cancel();
	}
}
