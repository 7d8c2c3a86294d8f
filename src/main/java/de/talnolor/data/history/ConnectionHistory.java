package de.talnolor.data.history;

import de.talnolor.connections.ConnectionEntry;

/**
 * The connection searches of the history, looked up by the relation key of a {@link ConnectionEntry}.
 */
public class ConnectionHistory {

	private static final ConnectionHistory INSTANCE = new ConnectionHistory();

	public static ConnectionHistory getInstance() {
		return INSTANCE;
	}

	/** The latest search in the history on the relation of the key, or null. */
	public ConnectionEntry find(String key) {
		if (key == null) {
			return null;
		}
		HistoryList<ConnectionRequestHistoryItem> history = FavoriteManager.getConnectionHistory();
		for (int i = 0; i < history.size(); i++) {
			ConnectionEntry entry = new ConnectionEntry(null, null, history.get(i).getRequest(), null);
			if (key.equals(entry.key)) {
				return entry;
			}
		}
		return null;
	}
}
