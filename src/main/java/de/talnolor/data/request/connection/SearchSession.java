package de.talnolor.data.request.connection;

import android.content.Context;

import de.talnolor.app.ErrorInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.DateTime;
import de.talnolor.data.convert.HciConverter;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.requests.ConnectionRequestBuilder;
import de.talnolor.push.PushRegistry;
import de.talnolor.push.TalnolorConnection;
import de.talnolor.push.hci.HciClient;
import de.talnolor.push.hci.HciClientProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the connection searches for one request on the server, each on a thread of its own, and
 * reports them to its listeners: the first search, later and earlier connections, a refresh of all
 * or of one connection. The connections found are kept in order of the runs; an answer without any is
 * reported as the request error RESPONSE_EMPTY.
 */
public class SearchSession {

	private final Context context;
	private final ConnectionRequest request;
	private final List<SearchListener> listeners = new CopyOnWriteArrayList<>();
	private final List<Connection> connections = new ArrayList<>();
	private final List<TalnolorConnection> runs = new CopyOnWriteArrayList<>();

	SearchSession(Context context, ConnectionRequest request) {
		this.context = context;
		this.request = request;
	}

	public void addListener(SearchListener listener) {
		listeners.add(listener);
	}

	public void removeListener(SearchListener listener) {
		listeners.remove(listener);
	}

	/** Searches connections for the request. */
	public void search() {
		run(SearchEvent.SEARCH, request, null);
	}

	/** Searches connections departing after the last one found. */
	public void scrollForward() {
		Connection last;
		synchronized (connections) {
			last = connections.isEmpty() ? null : connections.get(connections.size() - 1);
		}
		run(SearchEvent.SCROLL_DOWN, shifted(last, 1), null);
	}

	/** Searches connections departing in the hour before the first one found. */
	public void scrollBackward() {
		Connection first;
		synchronized (connections) {
			first = connections.isEmpty() ? null : connections.get(0);
		}
		run(SearchEvent.SCROLL_UP, shifted(first, -60), null);
	}

	/** Searches the request again, dropping what was found. */
	public void refresh() {
		synchronized (connections) {
			connections.clear();
		}
		run(SearchEvent.REFRESH_ALL, request, null);
	}

	/** Loads the given connection again from its reconstruction key and reports it alone. */
	public void refresh(Connection connection) {
		run(SearchEvent.REFRESH_SINGLE, ConnectionRequest.fromReconstructionKey(connection.getRecKey()), connection);
	}

	/** Stops the running searches; their listeners are told so. */
	public void cancel() {
		for (TalnolorConnection current : runs) {
			current.cancel();
		}
	}

	private ConnectionRequest shifted(Connection from, int minutes) {
		ConnectionRequest shifted = new ConnectionRequest(request);
		if (from != null) {
			DateTime departure = new DateTime(from.getDepartureDate().getDayNumber(), from.getDepartureStop().getDepartureTime());
			shifted.setDateTime(departure.withMillis(departure.getMillis() + minutes * 60000L));
			shifted.setDeparture(true);
		}
		return shifted;
	}

	private void run(final SearchEvent event, final ConnectionRequest searched, final Connection single) {
		final TalnolorConnection connection = PushRegistry.createConnection(context);
		runs.add(connection);
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(event, searched, single, connection);
				runs.remove(connection);
			}
		}).start();
	}

	private void execute(SearchEvent event, ConnectionRequest searched, Connection single, TalnolorConnection connection) {
		for (SearchListener listener : listeners) {
			listener.onSearchStarted(event);
		}
		try {
			ConnectionRequestBuilder builder = HciClientProvider.getConnectionRequestBuilder(context);
			HCIResult result = new HciClient(context).execute(connection, builder.buildRequest(searched), null);
			List<Connection> found = builder.getParser().parseAll(result);
			if (connection.isCancelled()) {
				for (SearchListener listener : listeners) {
					listener.onCancelled();
				}
				return;
			}
			if (found.isEmpty()) {
				// An answer without a connection is the server's "nothing found".
				for (SearchListener listener : listeners) {
					listener.onRequestError(HciConverter.toRequestResult(null, null));
				}
			} else if (single != null) {
				SearchResult groups = new SearchResult(request, found);
				for (SearchListener listener : listeners) {
					listener.onSearchResult(found.get(0), groups);
				}
			} else {
				SearchResult groups;
				synchronized (connections) {
					int at = event == SearchEvent.SCROLL_UP ? 0 : connections.size();
					for (Connection each : found) {
						if (!connections.contains(each)) {
							connections.add(at++, each);
						}
					}
					groups = new SearchResult(request, connections);
				}
				for (SearchListener listener : listeners) {
					listener.onSearchEvent(event, groups);
				}
			}
		} catch (ErrorInfo e) {
			for (SearchListener listener : listeners) {
				listener.onError(e);
			}
		}
		for (SearchListener listener : listeners) {
			listener.onSearchFinished(event);
		}
	}
}
