package de.talnolor.data.request.stationtable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.requests.StationBoardRequestBuilder;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;

/**
 * Loads a station board from the HCI server on its own thread; the listener hears of it on the
 * main thread.
 */
public class DataRequest implements RequestHandle {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Context context;
	private final JourneyRequest request;
	private RequestListener listener;
	private volatile boolean waiting;
	private volatile boolean complete;
	private volatile RequestError error;
	private volatile List<RequestRepository> result;

	DataRequest(Context context, JourneyRequest request) {
		this.context = context;
		this.request = request;
	}

	/** Loads the board on the calling thread, passing start and data to the listener. */
	static List<RequestRepository> load(Context context, JourneyRequest request, RequestListener listener) throws ErrorInfo {
		StationBoardRequestBuilder builder = new StationBoardRequestBuilder(AppConfig.getInstance().getString("HCI_AID"),
				AppConfig.getInstance().getString("HCI_VERSION", "1.1"), null, null, null);
		return builder.parseStationBoardResult(new HciClient(context).execute(new TalnolorConnection(),
				builder.buildStationBoardRequest(request, request.getDateTime()), listener));
	}

	@Override
	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized void execute() {
		if (waiting) {
			return;
		}
		waiting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				RequestListener onMain = listener == null ? null : new MainThreadListener(listener);
				try {
					result = load(context, request, onMain);
					error = null;
					complete = true;
				} catch (ErrorInfo e) {
					error = new RequestError(RequestErrorCode.UNKNOWN, e.getErrorText());
					complete = false;
					if (onMain != null) {
						onMain.onAppError(e);
					}
				} finally {
					waiting = false;
				}
			}
		}).start();
	}

	public boolean isComplete() {
		return complete;
	}

	public boolean isWaiting() {
		return waiting;
	}

	/** The last load's error (code null when there was none); clear drops it once read. */
	public RequestError getError(boolean clear) {
		RequestError last = error;
		if (clear) {
			error = null;
		}
		return last != null ? last : new RequestError(null, null);
	}

	public List<RequestRepository> getResult() {
		return result;
	}

	/** Passes each call on to the given listener on the main thread. */
	private static final class MainThreadListener implements RequestListener {

		private final RequestListener target;

		MainThreadListener(RequestListener target) {
			this.target = target;
		}

		@Override
		public void onStart() {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					target.onStart();
				}
			});
		}

		@Override
		public void onData(final byte[] responseData) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					target.onData(responseData);
				}
			});
		}

		@Override
		public void onRequestError(final RequestError requestError) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					target.onRequestError(requestError);
				}
			});
		}

		@Override
		public void onAppError(final ErrorInfo errorInfo) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					target.onAppError(errorInfo);
				}
			});
		}
	}
}
