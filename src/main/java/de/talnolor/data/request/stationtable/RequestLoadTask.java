package de.talnolor.data.request.stationtable;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import de.talnolor.app.AppContext;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.RequestRepository;

/**
 * Loads the station board of a request on the thread that runs it and hands the result or the
 * error to the callback on the main thread.
 */
public class RequestLoadTask implements Runnable {

	/** Hears of the loaded board or of the failure. */
	public interface Callback {

		void onLoaded(JourneyRequest request, List<RequestRepository> result);

		void onError(ErrorInfo error);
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
		Handler main = new Handler(Looper.getMainLooper());
		try {
			final List<RequestRepository> result = DataRequest.load(appContext.getContext(), request, null);
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onLoaded(request, result);
				}
			});
		} catch (final ErrorInfo e) {
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onError(e);
				}
			});
		}
	}
}
