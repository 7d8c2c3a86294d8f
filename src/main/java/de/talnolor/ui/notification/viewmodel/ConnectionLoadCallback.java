/*
 * Receives the outcome of a ConnectionLoader started by SubscriptionList.showConnection or
 * ReminderActions. In both cases it hides the loading dialog first, then either hands the
 * connection, groups and search session to the view or shows the load-failed text.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.notification.refresh.LoadListener;

class ConnectionLoadCallback implements LoadListener {
	final SubscriptionList list;

	ConnectionLoadCallback(SubscriptionList list) {
		this.list = list;
	}

	@Override
	public void onLoaded(Connection con, ConnectionGroups groups, SearchSession search) {
		list.view.hideLoading();
		list.view.showConnectionResult(con, groups, search);
	}

	@Override
	public void onLoadFailed() {
		list.view.hideLoading();
		list.view.showMessage(list.context.getResources().getString(de.talnolor.android.arriva.R.string.haf_push_load_failed));
	}
}
