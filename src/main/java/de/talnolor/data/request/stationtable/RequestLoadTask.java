package de.talnolor.data.request.stationtable;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.app.AppContext;
import de.talnolor.data.StationBoard;
import de.talnolor.data.request.RequestError;

/**
 * Loads the station board of a request on the thread that runs it and hands the result or the
 * error to the callback on the main thread.
 */
public class RequestLoadTask implements Runnable {

	/** Hears of the loaded board or of the failure. */
	public interface Callback {

		void onLoaded(JourneyRequest request, StationBoard result);

		void onError(RequestError error);
	}

	private final AppContext appContext;
	private final JourneyRequest request;
	private final Callback callback;

	public RequestLoadTask(AppContext appContext, JourneyRequest request, Callback callback,
			SearchRequestProvider provider, String section) {
		this.appContext = appContext;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		final DataRequest loader = new DataRequest(appContext.getContext(), request);
		loader.load();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				RequestError error = loader.getError(true);
				if (error.hasError()) {
					callback.onError(error);
				} else {
					callback.onLoaded(request, loader.getResult());
				}
			}
		});
	}
}
