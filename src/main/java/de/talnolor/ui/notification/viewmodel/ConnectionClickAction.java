/*
 * Click handler for a push subscription in the global message list, where the branch taken depends
 * on the subscription type. An interval subscription has its stored request set to the next
 * occurrence from now and opens as connection details. A single subscription loads its connection
 * behind a cancellable progress dialog, and GlobalMessageCallback shows the result. Any other type
 * does nothing.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.DateTime;
import de.talnolor.data.PushSubscription;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.refresh.ConnectionLoader;

class ConnectionClickAction implements ClickAction {
	final GlobalMessageList list;
	private PushSubscription connection;
	private String sid;

	ConnectionClickAction(GlobalMessageList list, PushSubscription connection, String sid) {
		this.list = list;
		this.connection = connection;
		this.sid = sid;
	}

	// subscription types: 2 single, 3 interval
	@Override
	public void onClick() {
		if (connection.getType() == 3) {
			// nextOccurrence is asked relative to the current time, so the request searches the
			// next run of the recurring subscription after now.
			DateTime moment = connection.nextOccurrence(new DateTime());
			ConnectionRequest req = connection.getRequest();
			req.setDateTime(moment);
			list.callbacks.showConnectionDetails(connection, req);
		} else if (connection.getType() == 2) {
			ConnectionLoader loader = new ConnectionLoader(list.context, connection);
			list.callbacks.showProgress(list.context.getResources().getString(de.talnolor.android.arriva.R.string.haf_push_load_connection),
					new CancelConnectionLoad(list, loader));
			loader.start(new GlobalMessageCallback(list));
		}
	}
}
