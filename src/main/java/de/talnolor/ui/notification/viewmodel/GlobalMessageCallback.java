/*
 * Load listener for connections opened from the global message list. It hides the loading UI
 * through the list's callbacks, then shows the loaded journey, or on failure shows an error with
 * the load-failed text.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroups;
import de.talnolor.data.request.connection.SearchSession;
import de.talnolor.notification.refresh.LoadListener;

class GlobalMessageCallback implements LoadListener {
	final GlobalMessageList list;

	GlobalMessageCallback(GlobalMessageList list) {
		this.list = list;
	}

	@Override
	public void onLoaded(Connection con, ConnectionGroups groups, SearchSession search) {
		list.callbacks.hideLoading();
		list.callbacks.showJourney(con, groups, search);
	}

	@Override
	public void onLoadFailed() {
		list.callbacks.hideLoading();
		list.callbacks.showError(list.context.getResources().getString(de.talnolor.android.arriva.R.string.haf_push_load_failed));
	}
}
