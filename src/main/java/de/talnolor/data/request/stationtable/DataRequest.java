package de.talnolor.data.request.stationtable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import de.talnolor.app.AppConfig;
import de.talnolor.app.ErrorInfo;
import de.talnolor.data.DateTime;
import de.talnolor.data.RequestRepository;
import de.talnolor.data.StationBoard;
import de.talnolor.data.StationBoardEntry;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.data.request.RequestError;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.model.HCIResult;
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
	private volatile StationBoard result;

	public DataRequest(Context context, JourneyRequest request) {
		this.context = context;
		this.request = request;
	}

	/**
	 * Loads the board on the calling thread. The listener, when there is one, hears of the start,
	 * then of the result once it is set, or of the error, on the main thread.
	 */
	public void load() {
		RequestListener onMain = listener == null ? null : new MainThreadListener(listener);
		StationBoardRequestBuilder builder = new StationBoardRequestBuilder(AppConfig.getInstance().getString("HCI_AID"),
				AppConfig.getInstance().getString("HCI_VERSION", "1.1"), null, null, null);
		try {
			if (onMain != null) {
				onMain.onStart();
			}
			HCIResult answer = new HciClient(context).execute(new TalnolorConnection(),
					builder.buildStationBoardRequest(request, request.getDateTime()), null);
			RequestError failure = HciConverter.toRequestResult(answer, answer.getSvcResL() == null
					|| answer.getSvcResL().isEmpty() ? null : answer.getSvcResL().get(0).getErr());
			if (failure != null) {
				error = new RequestError(failure.getCode(), failure.getText(), result != null);
				complete = false;
				if (onMain != null) {
					onMain.onRequestError(error);
				}
				return;
			}
			result = new Board(request, builder.parseStationBoardResult(answer));
			error = null;
			complete = true;
			if (onMain != null) {
				onMain.onData(null);
			}
		} catch (ErrorInfo e) {
			// No answer arrived at all: the device counts as offline.
			error = new RequestError(e.getCode() == -1 && e.getResponseData() == null ? RequestErrorCode.DEVICE_OFFLINE
					: RequestErrorCode.UNKNOWN, e.getErrorText(), result != null);
			complete = false;
			if (onMain != null) {
				onMain.onAppError(e);
			}
		} finally {
			waiting = false;
		}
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
				load();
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

	public StationBoard getResult() {
		return result;
	}

	/** The journeys of a loaded board; each is a StationBoardEntry (see HciLocationConverter.parseJourneys). */
	private static final class Board implements StationBoard {

		private final JourneyRequest request;
		private final List<RequestRepository> journeys;

		Board(JourneyRequest request, List<RequestRepository> journeys) {
			this.request = request;
			this.journeys = journeys;
		}

		@Override
		public JourneyRequest getRequest() {
			return request;
		}

		@Override
		public int getCount() {
			return journeys.size();
		}

		@Override
		public StationBoardEntry getItem(int index) {
			return (StationBoardEntry) journeys.get(index);
		}

		@Override
		public boolean hasOfflineData() {
			return false;
		}

		@Override
		public DateTime getDataDate() {
			return null;
		}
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
